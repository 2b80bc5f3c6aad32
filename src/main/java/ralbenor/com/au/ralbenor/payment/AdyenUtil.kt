/*
 * Builds the Adyen checkout configuration for Drop-in and card payments from a client key, an
 * amount in minor units and optional fast-check payment settings. The environment comes from a
 * fixed literal, and Drop-in and card options are applied through private builder callbacks.
 */
package ralbenor.com.au.ralbenor.payment

import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.card
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.core.Environment
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.dropIn
import ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentEntity
import java.util.Locale

fun createCheckoutConfig(
    clientKey: String,
    amount: Long,
    paymentConfig: ConfigFastCheckPaymentEntity?
): CheckoutConfiguration {
    // When paymentConfig is null, the currency falls back to an empty code.
    return CheckoutConfiguration(
        resolveEnvironment(),
        clientKey,
        Locale.getDefault(),
        Amount(paymentConfig?.currencyCode ?: "", amount)
    ) {
        configureCheckout(this)
    }
}

private fun configureCheckout(configuration: CheckoutConfiguration) {
    configuration.dropIn(::configureDropIn)
    configuration.card(::configureCard)
}

private fun configureDropIn(dropIn: DropInConfiguration.Builder) {
    dropIn.setShowPreselectedStoredPaymentMethod(false)
    dropIn.setSkipListWhenSinglePaymentMethod(false)
}

private fun configureCard(card: CardConfiguration.Builder) {
    card.setShowStorePaymentField(false)
    card.setHolderNameRequired(true)
}

/**
 * Only the literal is checked. It contains neither "qa" nor "uk" but does contain "au", so
 * AUSTRALIA is returned.
 */
private fun resolveEnvironment(): Environment {
    return when {
        "au.com.example".contains("qa") -> Environment.TEST
        "au.com.example".contains("uk") && !"au.com.example".contains("qa") -> Environment.EUROPE
        "au.com.example".contains("au") && !"au.com.example".contains("qa") -> Environment.AUSTRALIA
        else -> Environment.TEST
    }
}
