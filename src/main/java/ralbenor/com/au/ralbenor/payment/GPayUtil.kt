/*
 * Builds the JSON requests the Google Pay API needs and runs its readiness check. Both requests
 * start from a copy of one shared base object and use the same CARD payment method entry. The
 * payment request also adds a tokenization specification (Braintree keys when a Braintree config
 * is given, otherwise the provider's gateway keys), transaction info and merchant info. The
 * readiness check reports its result only through the callback.
 */
package ralbenor.com.au.ralbenor.payment

import android.app.Application
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ralbenor.com.au.ralbenor.models.ConfigResponse
import ralbenor.com.au.ralbenor.ui.BrainTreeConfig

object GPayUtil {

    /**
     * Both request builders copy this instance before adding keys, so keys written by one call do
     * not reach any other request.
     */
    private val baseRequest: JSONObject =
        JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
            put("emailRequired", true)
        }

    /**
     * The literal contains neither "qa" nor "uat", so setEnvironment receives 1.
     */
    fun createPaymentsClient(application: Application): PaymentsClient {
        // qa and uat builds use the test environment
        val environment =
            if ("au.com.example".contains("qa") || "au.com.example".contains("uat")) {
                3
            } else {
                1
            }
        return Wallet.getPaymentsClient(
            application,
            Wallet.WalletOptions.Builder()
                .setEnvironment(environment)
                .build())
    }

    fun checkReadyToPay(
        supportedCards: List<String>,
        paymentsClient: PaymentsClient,
        onHandleResult: (Boolean) -> Unit
    ) {
        // If building the JSON fails, this returns without calling onHandleResult, so callers get
        // no answer at all.
        val isReadyToPayJson = buildIsReadyToPayRequest(supportedCards) ?: return

        // The request is built by serialising the JSON to a string and parsing it with the Wallet
        // API.
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        // The listener fires when the task finishes, so onHandleResult runs later, after
        // checkReadyToPay has returned.
        paymentsClient.isReadyToPay(request).addOnCompleteListener(/* completeListener = */ {
            handleReadyToPayTask(onHandleResult, it)
        })
    }

    private val hundred = BigDecimal(100)

    fun getHundred() = hundred

    /**
     * The callback runs only for a non-null result. If getResult throws ApiException, it is logged
     * and the callback is never called.
     */
    private fun handleReadyToPayTask(function: (Boolean) -> Unit, completedTask: Task<Boolean>) {
        try {
            completedTask.getResult(ApiException::class.java)?.let { isReady ->
                function(isReady)
            }
        } catch (exception: ApiException) {
            Log.w("isReadyToPay failed", exception)
        }
    }

    private fun buildIsReadyToPayRequest(supportedCards: List<String>): JSONObject? {
        return try {
            JSONObject(baseRequest.toString()).apply {
                put(
                    "allowedPaymentMethods",
                    JSONArray().put(buildCardPaymentMethod(supportedCards))
                )
            }
        } catch (e: JSONException) {
            // A null result tells checkReadyToPay to stop without a request.
            null
        }
    }

    /**
     * Returns the full payment data request, or null on a JSONException. priceCents is formatted
     * with formatAmount, so 2550 becomes "25.50". The card method entry carries the tokenization
     * specification chosen by whether brainTreeConfig is null.
     */
    fun buildPaymentDataRequest(
        supportedCards: List<String>,
        paymentConfig: ConfigResponse.AndroidPayment,
        priceCents: Long,
        transactionId: String,
        merchantName: String,
        brainTreeConfig: BrainTreeConfig?
    ): JSONObject? {
        return try {
            JSONObject(baseRequest.toString()).apply {
                val allowedPaymentMethods = JSONArray().put(
                    buildPaymentMethod(
                        supportedCards = supportedCards,
                        paymentConfig = paymentConfig,
                        braintreeConfig = brainTreeConfig
                    )
                )
                put("allowedPaymentMethods", allowedPaymentMethods)
                put(
                    "transactionInfo", buildTransactionInfo(
                        paymentConfig = paymentConfig,
                        price = priceCents.formatAmount(),
                        transactionId = transactionId
                    )
                )
                put("merchantInfo", JSONObject().put("merchantName", merchantName))
                put("shippingAddressRequired", false)
                // The environment key is written only for Braintree. The literal contains neither
                // "qa" nor "uat", so any non-null brainTreeConfig adds "PRODUCTION".
                if (brainTreeConfig != null) {
                    if (!"au.com.example".contains("qa") && !"au.com.example".contains("uat")) {
                        put("environment", "PRODUCTION")
                    }
                }
            }
        } catch (e: JSONException) {
            null
        }
    }

    fun buildTokenizationSpecification(
        paymentConfig: ConfigResponse.AndroidPayment,
        brainTreeConfig: BrainTreeConfig?
    ): JSONObject {
        // A Braintree config takes precedence. Its keys replace the provider's gateway keys
        // entirely, so gatewayMerchantId is omitted in that case.
        val parametersMap = if (brainTreeConfig != null) {
            mapOf(
                "gateway" to brainTreeConfig.gateway,
                "braintree:apiVersion" to brainTreeConfig.apiVersion,
                "braintree:sdkVersion" to brainTreeConfig.sdkVersion,
                "braintree:merchantId" to brainTreeConfig.merchantId,
                "braintree:clientKey" to brainTreeConfig.clientKey
            )
        } else {
            mapOf(
                "gateway" to paymentConfig.provider,
                "gatewayMerchantId" to paymentConfig.gatewayMerchantId
            )
        }
        return JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put("parameters", JSONObject(parametersMap))
        }
    }

    /**
     * The readiness request uses this entry as it is, while buildPaymentMethod adds tokenization
     * to it. The networks are passed through exactly as listed in supportedCards.
     */
    private fun buildCardPaymentMethod(supportedCards: List<String>): JSONObject {
        val allowedNetworks = JSONArray(supportedCards)
        val allowedAuthMethods =
            JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", JSONObject().apply {
                put("allowedAuthMethods", allowedAuthMethods)
                put("allowedCardNetworks", allowedNetworks)
                put("allowPrepaidCards", true)
                put("billingAddressRequired", true)
                put("billingAddressParameters", JSONObject().apply {
                    put("format", "FULL")
                    put("phoneNumberRequired", true)
                })
            })
        }
    }

    private fun buildPaymentMethod(
        supportedCards: List<String>,
        paymentConfig: ConfigResponse.AndroidPayment,
        braintreeConfig: BrainTreeConfig?
    ): JSONObject {
        // The tokenization key is added to a fresh object on each call, so earlier requests are
        // not changed.
        return buildCardPaymentMethod(supportedCards).apply {
            put(
                "tokenizationSpecification",
                buildTokenizationSpecification(paymentConfig, braintreeConfig))
        }
    }

    private fun buildTransactionInfo(
        paymentConfig: ConfigResponse.AndroidPayment,
        price: String,
        transactionId: String
    ): JSONObject {
        return JSONObject().apply {
            // The same formatted price string fills both totalPrice and totalPriceLabel.
            put("totalPrice", price)
            put("totalPriceStatus", "FINAL")
            put("totalPriceLabel", price)
            put("countryCode", paymentConfig.countryCode)
            put("currencyCode", paymentConfig.currencyCode)
            put("checkoutOption", "DEFAULT")
            put("transactionId", transactionId)
        }
    }
}
