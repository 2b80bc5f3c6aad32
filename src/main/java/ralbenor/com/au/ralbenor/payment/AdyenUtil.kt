package ralbenor.com.au.ralbenor.payment

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import I4.g_2
import i5.f_2
import s4.e_2
import ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentEntity
import java.util.Locale

/**
 * A null paymentConfig leaves the Amount with an empty currency code. The amount is passed through
 * unchanged.
 */
fun createCheckoutConfig(
    clientKey: String,
    amount: Long,
    paymentConfig: ConfigFastCheckPaymentEntity?
): g_2 {
    return g_2(
        resolveEnvironment(),
        clientKey,
        Locale.getDefault(),
        Amount(paymentConfig?.currency ?: "", amount)
    ) {
        configureCheckout(this)
    }
}

private fun configureCheckout(configuration: g_2) {
    f_2.a(configuration, ::configureDropIn)
    s4.f_2.a(configuration, ::configureCard)
}

private fun configureDropIn(dropIn: i5.e_2.a_2) {
    dropIn.n(false)
    dropIn.p(false)
}

private fun configureCard(card: e_2.a_2) {
    card.q(false)
    card.o(true)
}

/**
 * The checks run against a fixed package string, so every call picks the same environment. A "qa"
 * match takes precedence over the "uk" and "au" checks.
 */
private fun resolveEnvironment(): Environment {
    return when {
        "au.com.example".contains("qa") -> Environment.d
        "au.com.example".contains("uk") && !"au.com.example".contains("qa") -> Environment.e
        "au.com.example".contains("au") && !"au.com.example".contains("qa") -> Environment.g
        else -> Environment.d
    }
}
