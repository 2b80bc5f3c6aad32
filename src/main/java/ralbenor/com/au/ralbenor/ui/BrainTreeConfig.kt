/*
 * Groups the gateway name, the API and SDK version strings, and the merchant and client key values
 * into one value type, each with a default.
 */
package ralbenor.com.au.ralbenor.ui

data class BrainTreeConfig(
        val gateway: String = "braintree",
        val apiVersion: String = "v1",
        val sdkVersion: String = "4.45.0",
        val merchantId: String = "",
        val clientKey: String = ""
)
