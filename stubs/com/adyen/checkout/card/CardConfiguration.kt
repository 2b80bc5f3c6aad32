// Stand-in for Adyen Checkout 5's com.adyen.checkout.card.CardConfiguration and its CheckoutConfiguration.card
// extension (file facade CardConfigurationKt): the card form's settings, added to the checkout configuration.
package com.adyen.checkout.card

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.internal.Configuration

class CardConfiguration private constructor(
    val isStorePaymentFieldVisible: Boolean,
    val isHolderNameRequired: Boolean,
) : Configuration {

    class Builder internal constructor() {
        private var isStorePaymentFieldVisible = true
        private var isHolderNameRequired = false

        fun setShowStorePaymentField(showStorePaymentField: Boolean): Builder = apply {
            isStorePaymentFieldVisible = showStorePaymentField
        }

        fun setHolderNameRequired(holderNameRequired: Boolean): Builder = apply {
            isHolderNameRequired = holderNameRequired
        }

        fun build(): CardConfiguration = CardConfiguration(isStorePaymentFieldVisible, isHolderNameRequired)
    }
}

const val CARD_CONFIG_KEY = "CARD_CONFIG_KEY"

fun CheckoutConfiguration.card(configuration: CardConfiguration.Builder.() -> Unit = {}): CheckoutConfiguration {
    // Unlike Adyen's card extension, the builder here takes no environment, client key, locale or
    // amount from the checkout configuration; only the two flags are stored.
    addConfiguration(CARD_CONFIG_KEY, CardConfiguration.Builder().apply(configuration).build())
    return this
}
