package ralbenor.com.au.ralbenor.ui.ticketexchange

import I4.g_2
import Rd.j_2
import Rd.k_2
import Rd.o_2
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.core.Environment
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import i5.c_2
import i5.d_2
import java.util.Locale
import javax.inject.Inject
import o8.Z_2
import o8.y0_2
import org.json.JSONException
import org.json.JSONObject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.databinding.ActivityTicketExchangeBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.payment.GPayUtil
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.ui.BrainTreeConfig
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.purchase.RalbenorDropInService
import ralbenor.com.au.ralbenor.ui.webview.getDefaultHeaders
import ralbenor.com.au.ralbenor.util.formatTitle

@AndroidEntryPoint
class TicketExchangeActivity : Hilt_TicketExchangeActivity<ActivityTicketExchangeBinding>(),
    d_2 {

    companion object {
        private var pendingBasketId: String? = null
        fun getPendingBasketId(): String? = pendingBasketId
        fun setPendingBasketId(id: String?) { pendingBasketId = id }
    }

    private val compositeDisposable = Rf.a_2()

    private var menuItem: MenuItem? = null

    private val viewModel: TicketExchangeViewModel by viewModels()

    @Inject
    lateinit var showsService: ShowsService

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var userFacade: UserFacade

    private var googlePayClient: Z_2? = null
    private var paymentSessionData: y0_2? = null
    private var selectedTicket: UserTickets.TicketDetails? = null

    private var googlePayRequestClient: o_2? = null
    private val dropInLauncher =
        c_2.a(this, this)
    private var paymentMethods: PaymentMethodsApiResponse? = null

    override val bindingInflater: (LayoutInflater) -> ActivityTicketExchangeBinding =
        ActivityTicketExchangeBinding::inflate

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_dark)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.m(false)
        supportActionBar?.n(false)

        val nonce = o8.s_2(this, getString(R.string.brain_tree_key))
        googlePayClient = Z_2(this, nonce)

        googlePayRequestClient = GPayUtil.createPaymentsClient(this.application)

        CookieManagerHelper.setupCookies(
            userDetailsPersistence.signinToken,
            configRepository.isGdprConsentRequired(),
            userPreferences.getBoolean("user_gdpr_accepted", false)
        )

        binding.webView.setWebViewClient(TicketExchangeWebViewClient(configRepository) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it)
            startActivity(intent)
        })

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.settings.userAgentString =
            "Kinder " + binding.webView.settings.userAgentString
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(this, "androidAppInterface")


        title = formatTitle(intent.getStringExtra("extra_title") ?: "")
        Log.e("TicketExchangeActivity", "URL-> ${intent.getStringExtra("extra_url")}")
        binding.webView.loadUrl(
            intent.getStringExtra("extra_url") ?: "", getDefaultHeaders()
        )
        binding.container.visibility = View.GONE

        if (intent?.extras?.containsKey("selected_ticket") == true) {
            selectedTicket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "selected_ticket",
                    UserTickets.TicketDetails::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("selected_ticket")
            }

        } else {
            finish()
        }
        if (intent.hasExtra("adyent_payment_methods")) {
            try {
                val raw = intent.getStringExtra("adyent_payment_methods")
                val methodsApiResponse: PaymentMethodsApiResponse =
                    Gson().fromJson(raw, PaymentMethodsApiResponse::class.java)
                val storedPaymentMethods = methodsApiResponse.storedPaymentMethods
                val paymentMethods = methodsApiResponse.paymentMethods?.filter { paymentMethod ->
                    paymentMethod.type == "scheme" || paymentMethod.type == "googlepay"
                }?.toCollection(ArrayList())
                this.paymentMethods = PaymentMethodsApiResponse(storedPaymentMethods, paymentMethods)
            } catch (e: Exception) {

            }


        }

        observeState()
    }


    private fun showErrorDialog(e: Throwable) {


        binding.container.visibility = View.GONE
        AlertDialog.Builder(this@TicketExchangeActivity)
            .i(e.message)
            .p(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
            .v()

    }

    private fun onMenuItemSelected(it: MenuItem): Boolean {
        finish()
        return true
    }

    private fun observeState() {
        val disposable = viewModel.stateObservable
            .i(Qf.a_2.a())
            .m(this::handleState, this::showErrorDialog)
        compositeDisposable.b(disposable)
    }

    private fun handleState(state: TicketExchangeState) {
        when (state) {
            is TicketExchangeState.ShowLoading -> {
                binding.container.visibility = View.VISIBLE
            }

            is TicketExchangeState.HideLoading -> {
                binding.container.visibility = View.GONE
            }

            is TicketExchangeState.SuccessPurchaseZeroAmount -> {
                binding.container.visibility = View.GONE

                val intent = Intent()
                intent.putExtra("extra_event_date", state.date)
                intent.putExtra("extra_basket_id", state.basketId)
                setResult(RESULT_OK, intent)
                finish()
            }

            is TicketExchangeState.ErrorPurchaseZeroAmount -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .i(state.message)
                    .p(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .v()
            }

            is TicketExchangeState.SuccessDownGrade -> {
                binding.container.visibility = View.GONE
                setResult(RESULT_OK, Intent())
                finish()
            }

            is TicketExchangeState.ErrorDowngrade -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .i(state.message)
                    .p(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .v()
            }

            is TicketExchangeState.ShowBraintreeGooglePay -> {
                startBraintreeGooglePay(
                    total = state.total,
                    basketId = state.basketId
                )
            }

            is TicketExchangeState.ShowAdyenDropIn -> {
                pendingBasketId = state.basketId
                launchDropIn(state.total)
            }

            is TicketExchangeState.ErrorTicketExchangePartial -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .i(state.message)
                    .p(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .v()
            }

            is TicketExchangeState.SuccessTicketExchangeMultiple -> {
                confirmExchangeAll(
                    newDate = state.newDate,
                    basketId = state.basketId
                )
            }

            is TicketExchangeState.ErrorTicketExchangeMultiple -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)

                    .i(state.message)
                    .p(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .v()
            }

            is TicketExchangeState.SuccessPurchaseWithGooglePay -> {
                binding.container.visibility = View.GONE
                setResult(RESULT_OK, Intent())
                finish()
            }

            is TicketExchangeState.ErrorPurchaseWithGooglePay -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .i(state.message)
                    .p(
                        getString(R.string.ok_uppercase)

                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .v()
            }
        }
    }

    private fun launchDropIn(total: Long) {
        val environment = if (packageName.contains("qa")) {
            Environment.d
        } else if (packageName.contains("uk") && !packageName.contains("qa")) {
            Environment.e
        } else if (packageName.contains("au") && packageName.contains("qa")) {
            Environment.d
        } else if (packageName.contains("au")) {
            Environment.g
        } else {
            Environment.d
        }
        val amount = Amount(
            configRepository.getFastCheckPayment()?.currencyCode ?: "",
            total
        )

        val dropInConfig =
            g_2(
                environment,
                getString(R.string.clientKey),
                Locale.getDefault(),
                amount
            ) {
                configureCheckout(it)
            }
        try {
            paymentMethods?.let {
                c_2.b(
                    this,
                    dropInLauncher,
                    it,
                    dropInConfig,
                    RalbenorDropInService::class.java
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun configureCheckout(it: g_2) {
        i5.f_2.a(it) {
            configureDropIn(it)
        }

        s4.f_2.a(it) {
            configureCard(it)
        }
    }

    private fun startBraintreeGooglePay(total: Long, basketId: String?) {
        val roundedPrice = Math.round(total.toDouble())
        val safeBasketId = basketId ?: ""
        val appPackageName = this.applicationContext.packageName

        val fcConfig: BrainTreeConfig? = if (configRepository.isFastCheckEnabled() == true) {
            BrainTreeConfig(
                currencyCode = getString(R.string.merchant_currency_code),
                tokenizationKey = getString(R.string.brain_tree_key)
            )
        } else null

        val cards = configRepository.getSupportedCards2()
        val fastCheckPayment = configRepository.getFastCheckPayment() ?: return

        val paymentDataRequestJson = GPayUtil.createPaymentDataRequest(
            cards,
            fastCheckPayment.androidPayment,
            roundedPrice,
            safeBasketId,
            appPackageName,
            fcConfig
        ) ?:run {
            Log.e("RequestPayment", "Can't fetch payment data request")
            return
        }

        val request =
            k_2.f(paymentDataRequestJson.toString())

        val task = googlePayRequestClient?.y(request)

        task?.let {
            Rd.b_2.c(
                it,
                this@TicketExchangeActivity,
                991
            )
        }
    }

    private fun configureDropIn(dropIn: i5.e_2.a_2) {
        dropIn.m(false)

        dropIn.o(false)
    }

    private fun configureCard(card: s4.e_2.a_2) {
        card.p(false)

        card.n(true)
    }

    private fun confirmExchangeAll(newDate: String, basketId: String) {
        runOnUiThread {
            showExchangeAllDialog(newDate, basketId)
        }
    }

    private fun showExchangeAllDialog(newDate: String, basketId: String) {
        try {
            AlertDialog.Builder(this@TicketExchangeActivity)

                .i("Are you sure you want to exchange all tickets to $newDate")
                .p("Yes") { dialog, _ ->
                    dialog.dismiss()
                    viewModel.purchaseZeroAmount(basketId, newDate)
                }
                .k("Cancel") { dialog, _ ->
                    dialog.dismiss()
                    binding.container.visibility = View.GONE
                    viewModel.fetchBasket()
                }
                .v()
        } catch (e: Exception) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // request code used when resolving the Google Pay payment data task
        when (requestCode) {
            991 -> {
                when (resultCode) {
                    RESULT_OK ->
                        data?.let { intent ->
                            if (configRepository.isFastCheckEnabled() == true) {
                                googlePayClient?.let { _googlePayClient ->

                                    _googlePayClient.g(this) { success, e ->
                                        handleGooglePayResult(intent,_googlePayClient, this, success, e)
                                    }
                                }
                            } else {
                                j_2.f(intent)?.let {
                                    handlePaymentData(it)
                                }
                            }
                        }

                    RESULT_CANCELED -> {
                        binding.container.visibility = View.GONE
                        viewModel.fetchBasket()
                    }

                    // error result of the payment data request
                    1 -> {
                        Rd.b_2.a(data)?.let {
                            Log.e(
                                "RESULT_ERROR",
                                "-> ${it.m()}"
                            )
                        }
                        Toast.makeText(
                            this,
                            "There's a problem with google pay right now. Please try again.",
                            Toast.LENGTH_LONG
                        ).show()
                        binding.container.visibility = View.GONE

                        viewModel.fetchBasket()
                    }
                }
            }
        }
    }

    private fun handleGooglePayResult(
        intent: Intent,
        googlePayClient: Z_2,
        activity: TicketExchangeActivity,
        success: Boolean,
        e: Exception?
    ) {
        if (success) {
            val parsedPaymentData = j_2.f(intent)
            Log.e("paymentData", "-> ${parsedPaymentData != null}")
            googlePayClient.j(parsedPaymentData) { paymentNonce, exception ->
                handlePaymentResult(
                    activity = activity,
                    paymentData = parsedPaymentData,
                    paymentNonce = paymentNonce,
                    error = exception
                )
            }
        } else {
            Toast.makeText(
                activity,
                "There's a problem with google pay right now. Please try again.",
                Toast.LENGTH_LONG
            ).show()
            activity.binding.container.visibility = View.GONE
        }
    }

    private fun handlePaymentResult(
        activity: TicketExchangeActivity,
        paymentData: j_2?,
        paymentNonce: y0_2?,
        error: Exception?
    ) {
        if (error != null) {
            Toast.makeText(
                activity,
                "Failed to purchase your tickets. Please try again.",
                Toast.LENGTH_LONG
            ).show()
            activity.binding.container.visibility = View.GONE
        } else {
            activity.paymentSessionData = paymentNonce
            paymentData?.let {
                activity.handlePaymentData(it)
            }
        }
    }

    private fun handlePaymentData(it: j_2) {
        val paymentInfo = it.g()
        try {
            val paymentMethodData =
                JSONObject(paymentInfo).getJSONObject("paymentMethodData")
            val billingName = paymentMethodData.getJSONObject("tokenizationData")
            val nonce = billingName.getString("token")
            viewModel.purchaseBasket(nonce, paymentSessionData)
        } catch (e: JSONException) {
            Log.e("handlePaymentSuccess", "Error: $e")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_off, menu)
        menuItem = menu?.findItem(R.id.action_btn)
        menuItem?.let { it.setOnMenuItemClickListener(this::onMenuItemSelected) }
        return true
    }

    override fun onTabSelected(index: Int) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("extra_starting_frag", index)
        startActivity(intent)
    }

    override fun f(dropInResult: i5.g_2?) {
        when (dropInResult) {
            is i5.g_2.c_2 -> {
                setResult(RESULT_OK, Intent())
                finish()
            }

            is i5.g_2.a_2 -> {
                binding.container.visibility = View.GONE
            }

            is i5.g_2.b_2 -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .i("We encounter a problem with your payment method.")
                    .p(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .v()
            }

            null -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .i("We encounter an unknown error with your payment method.")
                    .p(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .v()
            }
        }
    }

    @JavascriptInterface
    fun postMessage(param1: String) {
        Log.e("postMessage", "new -> $param1")
        val ticketBody: ExchangeTicketBodyV2 =
            Gson().fromJson(param1, ExchangeTicketBodyV2::class.java)

        Log.e("postMessage", "performTicketExchangeV2 -> $ticketBody")

        if (ticketBody.orderId != null && ticketBody.main?.orderlineItemIds != null) {
            selectedTicket?.let { viewModel.exchangePartial(it, ticketBody) }
        } else {
            viewModel.exchangeMultiple(ticketBody)

        }


    }
}
