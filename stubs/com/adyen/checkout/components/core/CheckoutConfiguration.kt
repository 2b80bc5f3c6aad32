// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.CheckoutConfiguration (not served in a usable
// form): the checkout settings plus the per-component configurations added by dropIn { } / card { }, by key.
package com.adyen.checkout.components.core

import com.adyen.checkout.components.core.internal.Configuration
import com.adyen.checkout.core.Environment
import java.util.Locale

class CheckoutConfiguration(
    val environment: Environment,
    val clientKey: String,
    val shopperLocale: Locale? = null,
    val amount: Amount? = null,
    config: CheckoutConfiguration.() -> Unit = {},
) : Configuration {

    private val availableConfigurations = mutableMapOf<String, Configuration>()

    init {
        apply(config)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Configuration> getConfiguration(configurationKey: String): T? =
        availableConfigurations[configurationKey] as T?

    fun <T : Configuration> addConfiguration(configurationKey: String, configuration: T) {
        availableConfigurations[configurationKey] = configuration
    }
}
