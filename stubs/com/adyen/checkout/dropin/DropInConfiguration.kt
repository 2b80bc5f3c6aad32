// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.DropInConfiguration and its CheckoutConfiguration.dropIn
// extension (file facade DropInConfigurationKt): the drop-in's own settings, added to the checkout configuration.
package com.adyen.checkout.dropin

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.internal.Configuration

/**
 * Only two drop-in settings exist in this stub, unlike Adyen's class, which also has others, such
 * as allowing stored payment methods to be removed.
 */
class DropInConfiguration private constructor(
    val showPreselectedStoredPaymentMethod: Boolean,
    val skipListWhenSinglePaymentMethod: Boolean,
) : Configuration {

    class Builder internal constructor() {
        private var showPreselectedStoredPaymentMethod = true
        private var skipListWhenSinglePaymentMethod = false

        fun setShowPreselectedStoredPaymentMethod(showStoredPaymentMethod: Boolean): Builder = apply {
            showPreselectedStoredPaymentMethod = showStoredPaymentMethod
        }

        fun setSkipListWhenSinglePaymentMethod(skipListWhenSinglePaymentMethod: Boolean): Builder = apply {
            this.skipListWhenSinglePaymentMethod = skipListWhenSinglePaymentMethod
        }

        fun build(): DropInConfiguration =
            DropInConfiguration(showPreselectedStoredPaymentMethod, skipListWhenSinglePaymentMethod)
    }
}

const val DROP_IN_CONFIG_KEY = "DROP_IN_CONFIG_KEY"

fun CheckoutConfiguration.dropIn(configuration: DropInConfiguration.Builder.() -> Unit = {}): CheckoutConfiguration {
    addConfiguration(DROP_IN_CONFIG_KEY, DropInConfiguration.Builder().apply(configuration).build())
    return this
}
