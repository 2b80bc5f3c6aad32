package ralbenor.com.au.ralbenor.ui.purchase

import I4.m_2
import android.content.Context
import android.util.Log
import android.webkit.WebSettings
import android.widget.Toast
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.dropin.DropInService
import com.braze.support.JsonUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.ProcessPaymentBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentBrowserInfo
import ralbenor.com.au.ralbenor.models.ProcessPaymentConfiguration
import ralbenor.com.au.ralbenor.models.ProcessPaymentPayment
import ralbenor.com.au.ralbenor.models.ProcessPaymentRedirectBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentResponse
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity

@AndroidEntryPoint
class RalbenorDropInService : DropInService() {
    @Inject
    lateinit var configRepository: ConfigRepository
    @Inject
    lateinit var userFacade: UserFacade
    private var paymentDisposable: Rf.b_2? = null
    /**
     * Set by startPayment and reused by startRedirectPayment. A redirect sent before any payment
     * carries 0 and an empty currency.
     */
    private var amount = 0
    private var currency = ""

    fun startPayment(paymentData: JSONObject, context: Context) {
        // Gives basketUrl/<pending basket id>/processPayment. The redirect call uses the same base
        // with /processShopperRedirect.
        val processPaymentUrl = configRepository.getLinkUrl("basketUrl") + "/" + TicketExchangeActivity.getPendingBasketId() + "/processPayment"
        // org.json throws if "paymentMethod" or "amount" is missing, so malformed component data
        // fails here before any request is built.
        val paymentMethod = paymentData.getJSONObject("paymentMethod")
        val paymentAmount = paymentData.getJSONObject("amount")
        val result = userFacade.getUserDetails()
        val emailAddress = result?.emailAddress ?: ""
        val fastCheckPayment = configRepository.getFastCheckPayment()
        val salesChannel = fastCheckPayment?.salesChannel ?: ""
        val tenant = fastCheckPayment?.tenant ?: ""
        val merchantId = fastCheckPayment?.merchantId ?: ""

        // Stored before the request is sent, so the redirect step can repeat the same amount and
        // currency.
        amount = paymentAmount.getInt("value")
        currency = paymentAmount.getString("currency")
        val payment = ProcessPaymentPayment(
            paymentConfiguration = ProcessPaymentConfiguration(
                tenant = tenant,
                paymentProvider = "adyen",
                paymentProviderEnterpriseService = "adyendropin"
            ),
            externalMerchantId = merchantId,
            paymentMethodDetails = JsonUtils.convertJSONObjectToMap(paymentMethod),
            browserInfo = ProcessPaymentBrowserInfo(
                userAgent = WebSettings.getDefaultUserAgent(context),
                accept = "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8"
            ),
            emailAddress = emailAddress,
            ipAddress = n7.a_2.e.a(context),
        )
        val processPayment = ProcessPaymentBody(amount, salesChannel, 0, payment, currency)

        // Success goes to handleActionResponse, which can return a follow-up action. Errors
        // produce a generic "Internal server error" result.
        paymentDisposable = userFacade.processPayment(processPaymentUrl, processPayment)
            .n()
            .v(jg.a_2.a())
            .k(Qf.a_2.a())
            .r({ handleActionResponse(it) }, { handlePaymentError(it) })
    }

    fun startRedirectPayment(details: JSONObject, context: Context) {
        val processPaymentUrl = configRepository.getLinkUrl("basketUrl") + "/" + TicketExchangeActivity.getPendingBasketId() + "/processShopperRedirect"
        val result = userFacade.getUserDetails()
        val emailAddress = result?.emailAddress ?: ""
        val fastCheckPayment = configRepository.getFastCheckPayment()
        val salesChannel = fastCheckPayment?.salesChannel ?: ""
        val tenant = fastCheckPayment?.tenant ?: ""
        val processPayment = ProcessPaymentRedirectBody(
            amount,
            salesChannel,
            0,
            ProcessPaymentConfiguration(
                tenant = tenant,
                paymentProvider = "adyen",
                paymentProviderEnterpriseService = "adyendropin"
            ),
            currency,
            fastCheckPayment?.merchantId ?: "",
            JsonUtils.convertJSONObjectToMap(details),
            emailAddress,
            n7.a_2.e.a(context)
        )

        // The redirect reply has no action branch: it either ends in success, a refusal or an
        // error.
        paymentDisposable = userFacade.processPaymentRedirect(processPaymentUrl, processPayment)
            .n()
            .v(jg.a_2.a())
            .k(Qf.a_2.a())
            .r({ handlePaymentResult(it) }, { handlePaymentFailure(it) })
    }

    override fun g(actionComponentData: ActionComponentData) {
        // Without details no redirect request is sent, and an error result with the message
        // "error" is built instead.
        actionComponentData.details?.let {
            startRedirectPayment(it, applicationContext)
        } ?: B(com.adyen.checkout.dropin.b_2.b_3(null, "error"))
    }

    override fun n(state: m_2) {
        // Handle payment step
        val paymentComponentData: JSONObject =
            PaymentComponentData.SERIALIZER.serialize(state.data)
        startPayment(paymentComponentData, applicationContext)
    }

    private fun handleActionResponse(response: ProcessPaymentResponse) {
        Log.e("result", "-> $response")
        // Branch order matters. A returned action wins over resultCode and orderId, and refusal is
        // checked before orderId.
        when{
            response.action != null ->{
                // Gson writes the response action back to JSON so Adyen's own serializer can
                // rebuild a typed Action from it.
                val action = Action.SERIALIZER.deserialize(JSONObject(Gson().toJson(response.action)))
                val dropInResult = com.adyen.checkout.dropin.b_2.a_2(
                    action as Action
                )
                B(dropInResult)
            }
            // Exact, case-sensitive match on "refused". This branch only shows a toast and builds
            // no result.
            response.resultCode != null && response.resultCode == "refused" -> {
                Toast.makeText(this, "Payment Refused.", Toast.LENGTH_LONG).show()
            }
            // Any non-null orderId counts as success, whatever resultCode holds.
            response.orderId != null -> {
                val dropInResult = com.adyen.checkout.dropin.b_2.c_2(
                    "success"
                )
                B(dropInResult)
            }
            else -> {
                val dropInResult = com.adyen.checkout.dropin.b_2.b_3(
                    null,
                    "Internal server error"
                )
                B(dropInResult)
            }
        }
    }

    private fun handlePaymentResult(response: ProcessPaymentResponse) {
        Log.e("result", "-> $response")
        when{
            response.resultCode != null && response.resultCode == "refused" -> {
                Toast.makeText(this, "Payment Refused.", Toast.LENGTH_LONG).show()
            }
            response.orderId != null -> {
                val dropInResult = com.adyen.checkout.dropin.b_2.c_2(
                    "success"
                )
                B(dropInResult)
            }
            else -> {
                val dropInResult = com.adyen.checkout.dropin.b_2.b_3(
                    null,
                    "Internal server error"
                )
                B(dropInResult)
            }
        }
    }

    private fun handlePaymentError(throwable: Throwable) {
        Log.e("result", "-> $throwable")
        val dropInResult = com.adyen.checkout.dropin.b_2.b_3(
            null,
            "Internal server error"
        )
        B(dropInResult)
    }

    /**
     * Redirect failures report "error", while first-step failures report "Internal server error".
     */
    private fun handlePaymentFailure(throwable: Throwable) {
        Log.e("result", "-> $throwable")
        val dropInResult = com.adyen.checkout.dropin.b_2.b_3(
            null,
            "error"
        )
        B(dropInResult)
    }

}
