// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.Amount (not served in a usable form).
package com.adyen.checkout.components.core

data class Amount(
    var currency: String? = null,
    var value: Long = 0,
)
