// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.internal.ui.model.DropInResultContractParams: what
// DropIn.startPayment hands to the drop-in launcher.
package com.adyen.checkout.dropin.internal.ui.model

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropInService

class DropInResultContractParams(
    val checkoutConfiguration: CheckoutConfiguration,
    val paymentMethodsApiResponse: PaymentMethodsApiResponse,
    val serviceClass: Class<out DropInService>,
)
