// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.ActionComponentData: the details an action
// (redirect, 3DS) hands back for the payments/details call.
package com.adyen.checkout.components.core

import org.json.JSONObject

data class ActionComponentData(
    var details: JSONObject? = null,
)
