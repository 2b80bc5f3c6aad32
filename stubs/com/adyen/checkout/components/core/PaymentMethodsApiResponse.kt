// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.PaymentMethodsApiResponse (the /paymentMethods
// answer, read with Gson by the app).
package com.adyen.checkout.components.core

data class PaymentMethodsApiResponse(
    var storedPaymentMethods: List<StoredPaymentMethod>? = null,
    var paymentMethods: List<PaymentMethod>? = null,
)
