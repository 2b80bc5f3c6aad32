/*
 * Adyen Drop-in service that sends each payment step to the backend and turns the reply into a
 * DropInServiceResult. onSubmit serializes the component state and calls startPayment, which posts
 * to "<basketUrl>/<pending basket id>/processPayment". onAdditionalDetails calls
 * startRedirectPayment, which posts to ".../processShopperRedirect". Both requests run on the io
 * scheduler and are handled on the main thread, where each handler branch calls sendResult once.
 * startPayment stores amount and currency in fields that startRedirectPayment reuses, so the
 * redirect step depends on an earlier submit in the same service instance; otherwise it sends 0
 * and "".
 */
package ralbenor.com.au.ralbenor.ui.purchase

import android.content.Context
import android.util.Log
import android.webkit.WebSettings
import android.widget.Toast
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.dropin.DropInServiceResult
import com.adyen.checkout.redirect.RedirectComponent
import com.braze.support.convertJSONObjectToMap
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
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
class RalbenorDropInService : Hilt_RalbenorDropInService() {
    @Inject
    lateinit var configRepository: ConfigRepository
    @Inject
    lateinit var userFacade: UserFacade
    /**
     * Each new request overwrites this field, so onDestroy disposes only the latest subscription.
     */
    private var paymentDisposable: Disposable? = null
    /**
     * Adyen amount values are in minor units, so 1050 stands for 10.50. The field keeps the
     * submitted amount for the later redirect request.
     */
    private var amount = 0
    private var currency = ""

    fun startPayment(paymentData: JSONObject, context: Context) {
        // For basketUrl "B" and pending basket id "42", this produces "B/42/processPayment".
        val processPaymentUrl = configRepository.getLinkUrl("basketUrl") + "/" + TicketExchangeActivity.getPendingBasketId() + "/processPayment"
        // getJSONObject throws JSONException when the key is absent, and nothing here catches it.
        val paymentMethod = paymentData.getJSONObject("paymentMethod")
        val paymentAmount = paymentData.getJSONObject("amount")
        val result = userFacade.getUserDetails()
        val emailAddress = result?.emailAddress ?: ""
        val fastCheckPayment = configRepository.getFastCheckPayment()
        val salesChannel = fastCheckPayment?.salesChannel ?: ""
        val tenant = fastCheckPayment?.tenant ?: ""
        val merchantId = fastCheckPayment?.merchantId ?: ""

        // getInt and getString also throw on a missing key. Both values are saved for
        // startRedirectPayment, which has no amount of its own.
        amount = paymentAmount.getInt("value")
        currency = paymentAmount.getString("currency")
        val payment = ProcessPaymentPayment(
            configuration = ProcessPaymentConfiguration(
                tenant = tenant,
                provider = "adyen",
                method = "adyendropin"
            ),
            merchantId = merchantId,
            paymentData = paymentMethod.convertJSONObjectToMap(),
            browserInfo = ProcessPaymentBrowserInfo(
                userAgent = WebSettings.getDefaultUserAgent(context),
                acceptHeader = "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8"
            ),
            shopperEmail = emailAddress,
            returnUrl = RedirectComponent.getReturnUrl(context),
        )
        val processPayment = ProcessPaymentBody(amount, salesChannel, 0, payment, currency)

        // Observing on the main thread lets the handlers show a Toast and call sendResult there.
        // Any error in the request goes to handlePaymentError.
        paymentDisposable = userFacade.processPayment(processPaymentUrl, processPayment)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleActionResponse(it) }, { handlePaymentError(it) })
    }

    fun startRedirectPayment(details: JSONObject, context: Context) {
        // This uses the same basket path as startPayment but a different endpoint.
        val processPaymentUrl = configRepository.getLinkUrl("basketUrl") + "/" + TicketExchangeActivity.getPendingBasketId() + "/processShopperRedirect"
        val result = userFacade.getUserDetails()
        val emailAddress = result?.emailAddress ?: ""
        val fastCheckPayment = configRepository.getFastCheckPayment()
        val salesChannel = fastCheckPayment?.salesChannel ?: ""
        val tenant = fastCheckPayment?.tenant ?: ""
        // Unlike the submit body, this body has no browser info. It sends the redirect details map
        // where the submit body sends the payment method.
        val processPayment = ProcessPaymentRedirectBody(
            amount,
            salesChannel,
            0,
            ProcessPaymentConfiguration(
                tenant = tenant,
                provider = "adyen",
                method = "adyendropin"
            ),
            currency,
            fastCheckPayment?.merchantId ?: "",
            details.convertJSONObjectToMap(),
            emailAddress,
            RedirectComponent.getReturnUrl(context)
        )

        paymentDisposable = userFacade.processPaymentRedirect(processPaymentUrl, processPayment)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handlePaymentResult(it) }, { handlePaymentFailure(it) })
    }

    /**
     * When details is null, no request is made and the error result is sent at once.
     */
    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
        actionComponentData.details?.let {
            startRedirectPayment(it, applicationContext)
        } ?: sendResult(DropInServiceResult.Error(null, "error"))
    }

    /**
     * The serialized state carries the "paymentMethod" and "amount" objects that startPayment
     * reads.
     */
    override fun onSubmit(state: PaymentComponentState<*>) {
        // Handle payment step
        val paymentComponentData: JSONObject =
            PaymentComponentData.SERIALIZER.serialize(state.data)
        startPayment(paymentComponentData, applicationContext)
    }

    /**
     * Disposing before super.onDestroy stops a pending reply from reaching a handler and calling
     * sendResult after the service is destroyed.
     */
    override fun onDestroy() {
        paymentDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Branches are checked in order: action, then refused, then orderId, then error. A reply that
     * has both an action and an orderId therefore sends only the Action.
     */
    private fun handleActionResponse(response: ProcessPaymentResponse) {
        Log.e("result", "-> $response")
        when{
            response.action != null ->{
                // The action is re-encoded to JSON with Gson, then parsed by Adyen's serializer so
                // that Drop-in gets its concrete Action type.
                val action = Action.SERIALIZER.deserialize(JSONObject(Gson().toJson(response.action)))
                val dropInResult = DropInServiceResult.Action(
                    action as Action
                )
                sendResult(dropInResult)
            }
            // Exact, case-sensitive match on "refused". This branch shows a toast and sends an
            // error result.
            response.resultCode != null && response.resultCode == "refused" -> {
                Toast.makeText(this, "Payment Refused.", Toast.LENGTH_LONG).show()
                sendResult(DropInServiceResult.Error(null, "Payment Refused."))
            }
            response.orderId != null -> {
                val dropInResult = DropInServiceResult.Finished(
                    "success"
                )
                sendResult(dropInResult)
            }
            else -> {
                val dropInResult = DropInServiceResult.Error(
                    null,
                    "Internal server error"
                )
                sendResult(dropInResult)
            }
        }
    }

    /**
     * Handles the redirect reply with the same rules as handleActionResponse but without the
     * action branch. An action in this reply therefore ends in Finished if orderId is set, or in
     * an error otherwise.
     */
    private fun handlePaymentResult(response: ProcessPaymentResponse) {
        Log.e("result", "-> $response")
        when{
            response.resultCode != null && response.resultCode == "refused" -> {
                Toast.makeText(this, "Payment Refused.", Toast.LENGTH_LONG).show()
                sendResult(DropInServiceResult.Error(null, "Payment Refused."))
            }
            response.orderId != null -> {
                val dropInResult = DropInServiceResult.Finished(
                    "success"
                )
                sendResult(dropInResult)
            }
            else -> {
                val dropInResult = DropInServiceResult.Error(
                    null,
                    "Internal server error"
                )
                sendResult(dropInResult)
            }
        }
    }

    /**
     * Any failure of the submit request, such as a network or HTTP error, is reported to Drop-in
     * with the message "Internal server error".
     */
    private fun handlePaymentError(throwable: Throwable) {
        Log.e("result", "-> $throwable")
        val dropInResult = DropInServiceResult.Error(
            null,
            "Internal server error"
        )
        sendResult(dropInResult)
    }

    /**
     * Failures of the redirect request are reported with the message "error" instead.
     */
    private fun handlePaymentFailure(throwable: Throwable) {
        Log.e("result", "-> $throwable")
        val dropInResult = DropInServiceResult.Error(
            null,
            "error"
        )
        sendResult(dropInResult)
    }

}
