// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.PaymentMethod: one offered method, by type
// ("scheme", "googlepay", ...).
package com.adyen.checkout.components.core

data class PaymentMethod(
    var type: String? = null,
)
