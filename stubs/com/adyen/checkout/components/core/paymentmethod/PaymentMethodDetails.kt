// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails: the
// shopper's chosen method as sent to the payments call. No component fills in card details here, so the
// stand-in carries the method type only.
package com.adyen.checkout.components.core.paymentmethod

open class PaymentMethodDetails(
    open var type: String? = null,
)
