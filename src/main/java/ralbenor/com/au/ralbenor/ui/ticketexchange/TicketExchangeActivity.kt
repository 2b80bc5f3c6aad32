/*
 * Hosts a ticket exchange web page and completes whatever payment the exchange needs. The page
 * calls postMessage through the androidAppInterface bridge, which passes the request to
 * TicketExchangeViewModel. The view model's state stream is observed on the main thread and drives
 * handleState, which toggles the container overlay, shows dialogs, finishes with a result, or
 * starts a payment. A payment takes one of three routes: a confirmation dialog that calls
 * purchaseZeroAmount, Google Pay through PaymentsClient (with optional Braintree tokenizing)
 * returning through onActivityResult, or Adyen Drop-in returning through onDropInResult. The
 * Drop-in basket id is kept in the companion object, and paymentSessionData must be set before
 * handlePaymentData reads it.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange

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
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.card
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.core.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInCallback
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.DropInResult
import com.adyen.checkout.dropin.dropIn
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.GooglePayClient
import com.braintreepayments.api.PaymentMethodNonce
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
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

/**
 * Implements DropInCallback so the activity itself can be passed to DropIn.registerForDropInResult
 * and receive onDropInResult.
 */
@AndroidEntryPoint
class TicketExchangeActivity : Hilt_TicketExchangeActivity<ActivityTicketExchangeBinding>(),
    DropInCallback {

    companion object {
        /**
         * Lives in the companion, so it outlives this activity instance and can be read through
         * getPendingBasketId without a reference to the activity. It is written only when a
         * ShowAdyenDropIn state arrives, just before Drop-in starts.
         */
        private var pendingBasketId: String? = null
        fun getPendingBasketId(): String? = pendingBasketId
        fun setPendingBasketId(id: String?) { pendingBasketId = id }
    }

    private val compositeDisposable = CompositeDisposable()

    private var menuItem: MenuItem? = null

    private val viewModel: TicketExchangeViewModel by viewModels()

    @Inject
    lateinit var showsService: ShowsService

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var userFacade: UserFacade

    private var googlePayClient: GooglePayClient? = null
    /**
     * Braintree nonce from a fast check tokenize. On the non fast check path it is never assigned
     * here, so purchaseBasket receives whatever value it already holds, initially null.
     */
    private var paymentSessionData: PaymentMethodNonce? = null
    /**
     * Read from the "selected_ticket" extra in setupViews. Only the partial exchange branch of
     * postMessage uses it, and that branch does nothing while it is null.
     */
    private var selectedTicket: UserTickets.TicketDetails? = null

    /**
     * Loads Google Pay payment data for the sheet. googlePayClient is a separate Braintree client,
     * used only to check readiness and to tokenize the result.
     */
    private var googlePayRequestClient: PaymentsClient? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val dropInLauncher =
        DropIn.registerForDropInResult(this, this)
    /**
     * Stays null if the "adyent_payment_methods" extra is missing or fails to parse, and then
     * launchDropIn starts nothing.
     */
    private var paymentMethods: PaymentMethodsApiResponse? = null

    override val bindingInflater: (LayoutInflater) -> ActivityTicketExchangeBinding =
        ActivityTicketExchangeBinding::inflate

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_dark)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        // The Braintree client is built from brain_tree_key. Its GooglePayClient only takes part
        // in the fast check branch of onActivityResult.
        val nonce = BraintreeClient(this, getString(R.string.brain_tree_key))
        googlePayClient = GooglePayClient(this, nonce)

        googlePayRequestClient = GPayUtil.createPaymentsClient(this.application)

        // Runs before loadUrl below, so any cookies it sets are already in place for the first
        // page request.
        CookieManagerHelper.syncAuthCookies(
            userDetailsPersistence.signinToken,
            configRepository.isGdprConsentRequired(),
            sharedPreferences.getBoolean("user_gdpr_accepted", false)
        )

        // The callback receives a URL string and opens it with an ACTION_VIEW intent, outside this
        // WebView.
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
        // Registered before loadUrl, because a JavaScript interface only becomes visible to pages
        // loaded after it is added. The page calls window.androidAppInterface.postMessage(json).
        binding.webView.addJavascriptInterface(this, "androidAppInterface")


        title = (intent.getStringExtra("extra_title") ?: "").formatTitle()
        Log.e("TicketExchangeActivity", "URL-> ${intent.getStringExtra("extra_url")}")
        binding.webView.loadUrl(
            intent.getStringExtra("extra_url") ?: "", getDefaultHeaders()
        )
        binding.container.visibility = View.GONE

        // On API 33 and above the typed getParcelableExtra overload is used, and the untyped
        // deprecated one is used below that.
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
        // Rebuilds the Drop-in payment methods from the JSON extra. Stored methods are kept
        // unchanged and only the regular list is filtered.
        if (intent.hasExtra("adyent_payment_methods")) {
            try {
                val raw = intent.getStringExtra("adyent_payment_methods")
                val methodsApiResponse: PaymentMethodsApiResponse =
                    Gson().fromJson(raw, PaymentMethodsApiResponse::class.java)
                val storedPaymentMethods = methodsApiResponse.storedPaymentMethods
                // Keeps only card ("scheme") and Google Pay types. For example, a list of scheme,
                // paypal and googlepay becomes scheme and googlepay.
                val paymentMethods = methodsApiResponse.paymentMethods?.filter { paymentMethod ->
                    paymentMethod.type == "scheme" || paymentMethod.type == "googlepay"
                }?.toCollection(ArrayList())
                this.paymentMethods = PaymentMethodsApiResponse(storedPaymentMethods, paymentMethods)
            } catch (e: Exception) {

            }


        }

        // Subscribes last, after the views and clients that handleState uses have been set up.
        observeState()
    }


    /**
     * Used as the stream's onError handler, so it hides the overlay before showing the error
     * message.
     */
    private fun showErrorDialog(e: Throwable) {


        binding.container.visibility = View.GONE
        AlertDialog.Builder(this@TicketExchangeActivity)
            .setMessage(e.message)
            .setPositiveButton(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
            .show()

    }

    private fun onMenuItemSelected(it: MenuItem): Boolean {
        finish()
        return true
    }

    private fun observeState() {
        // Under RxJava rules an onError ends this subscription, so after showErrorDialog runs no
        // further states reach handleState.
        val disposable = viewModel.stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleState, this::showErrorDialog)
        compositeDisposable.add(disposable)
    }

    /**
     * Clearing disposes the subscription so no state handler touches views after destruction.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * binding.container is shown by ShowLoading. Every terminal or error branch hides it again,
     * while the payment launch branches leave it as it is until their results arrive.
     */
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

                // Returns the new event date and basket id to the caller together with RESULT_OK.
                val intent = Intent()
                intent.putExtra("extra_event_date", state.date)
                intent.putExtra("extra_basket_id", state.basketId)
                setResult(RESULT_OK, intent)
                finish()
            }

            is TicketExchangeState.ErrorPurchaseZeroAmount -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .setMessage(state.message)
                    .setPositiveButton(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            is TicketExchangeState.SuccessDownGrade -> {
                binding.container.visibility = View.GONE
                setResult(RESULT_OK, Intent())
                finish()
            }

            is TicketExchangeState.ErrorDowngrade -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .setMessage(state.message)
                    .setPositiveButton(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            is TicketExchangeState.ShowBraintreeGooglePay -> {
                startBraintreeGooglePay(
                    total = state.total,
                    basketId = state.basketId
                )
            }

            is TicketExchangeState.ShowAdyenDropIn -> {
                // The basket id is stored before Drop-in starts, so it can be read while the
                // Drop-in flow runs.
                pendingBasketId = state.basketId
                launchDropIn(state.total)
            }

            is TicketExchangeState.ErrorTicketExchangePartial -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .setMessage(state.message)
                    .setPositiveButton(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            is TicketExchangeState.SuccessTicketExchangeMultiple -> {
                // Asks the user to confirm before the zero amount purchase is made. Nothing is
                // bought until the user presses Yes.
                confirmExchangeAll(
                    newDate = state.newDate,
                    basketId = state.basketId
                )
            }

            is TicketExchangeState.ErrorTicketExchangeMultiple -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)

                    .setMessage(state.message)
                    .setPositiveButton(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            is TicketExchangeState.SuccessPurchaseWithGooglePay -> {
                binding.container.visibility = View.GONE
                setResult(RESULT_OK, Intent())
                finish()
            }

            is TicketExchangeState.ErrorPurchaseWithGooglePay -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .setMessage(state.message)
                    .setPositiveButton(
                        getString(R.string.ok_uppercase)

                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Environment is chosen by substring tests on packageName, checked in order. Any name
     * containing "qa" gets TEST. A name containing "uk" but not "qa" gets EUROPE, even if it also
     * contains "au". A name containing "au" but not "qa" gets AUSTRALIA. Anything else gets TEST.
     */
    private fun launchDropIn(total: Long) {
        val environment = if (packageName.contains("qa")) {
            Environment.TEST
        } else if (packageName.contains("uk") && !packageName.contains("qa")) {
            Environment.EUROPE
        } else if (packageName.contains("au") && packageName.contains("qa")) {
            Environment.TEST
        } else if (packageName.contains("au")) {
            Environment.AUSTRALIA
        } else {
            Environment.TEST
        }
        // Uses the currency code from the fast check payment config, together with the total
        // passed from the ShowAdyenDropIn state.
        val amount = Amount(
            configRepository.getFastCheckPayment()?.currencyCode ?: "",
            total
        )

        val dropInConfig =
            CheckoutConfiguration(
                environment,
                getString(R.string.clientKey),
                Locale.getDefault(),
                amount
            ) {
                // Adds the Drop-in and card settings to the configuration being built.
                configureCheckout(this)
            }
        try {
            // Drop-in starts only when paymentMethods was parsed in setupViews. Its result comes
            // back through dropInLauncher to onDropInResult.
            paymentMethods?.let {
                DropIn.startPayment(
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

    /**
     * Drop-in does not preselect a stored method and always shows the method list. Cards need a
     * holder name and offer no option to store the card.
     */
    private fun configureCheckout(it: CheckoutConfiguration) {
        it.dropIn {
            configureDropIn(this)
        }

        it.card {
            configureCard(this)
        }
    }

    /**
     * Builds a Google Pay request JSON and opens the Google Pay sheet. The outcome arrives in
     * onActivityResult under request code 991. It returns silently if there is no fast check
     * payment config or the request cannot be built.
     */
    private fun startBraintreeGooglePay(total: Long, basketId: String?) {
        val roundedPrice = Math.round(total.toDouble())
        val safeBasketId = basketId ?: ""
        val appPackageName = this.applicationContext.packageName

        // Braintree config goes into the request only when isFastCheckEnabled() is exactly true. A
        // null or false value leaves it out.
        val fcConfig: BrainTreeConfig? = if (configRepository.isFastCheckEnabled() == true) {
            BrainTreeConfig(
                merchantId = getString(R.string.merchant_currency_code),
                clientKey = getString(R.string.brain_tree_key)
            )
        } else null

        val cards = configRepository.getSupportedCards2()
        val fastCheckPayment = configRepository.getFastCheckPayment() ?: return

        val paymentDataRequestJson = GPayUtil.buildPaymentDataRequest(
            cards,
            fastCheckPayment.toAndroidPayment(),
            roundedPrice,
            safeBasketId,
            appPackageName,
            fcConfig
        ) ?:run {
            Log.e("RequestPayment", "Can't fetch payment data request")
            return
        }

        val request =
            PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

        val task = googlePayRequestClient?.loadPaymentData(request)

        task?.let {
            // resolveTask shows the Google Pay UI if needed and reports the outcome to
            // onActivityResult with this request code. A null payments client skips the call.
            AutoResolveHelper.resolveTask(
                it,
                this@TicketExchangeActivity,
                991
            )
        }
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
     * runOnUiThread runs the block at once when already on the main thread, which is where
     * handleState is called because of observeOn.
     */
    private fun confirmExchangeAll(newDate: String, basketId: String) {
        runOnUiThread {
            showExchangeAllDialog(newDate, basketId)
        }
    }

    /**
     * Yes starts the zero amount purchase. Cancel hides the overlay and reloads the basket so the
     * page reflects the unchanged state.
     */
    private fun showExchangeAllDialog(newDate: String, basketId: String) {
        try {
            AlertDialog.Builder(this@TicketExchangeActivity)

                .setMessage("Are you sure you want to exchange all tickets to $newDate")
                .setPositiveButton("Yes") { dialog, _ ->
                    dialog.dismiss()
                    // purchaseZeroAmount takes the basket id first and the date second, the
                    // opposite of this method's parameter order.
                    viewModel.purchaseZeroAmount(basketId, newDate)
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                    binding.container.visibility = View.GONE
                    viewModel.fetchBasket()
                }
                .show()
        } catch (e: Exception) {

        }
    }

    /**
     * Only request code 991, set in startBraintreeGooglePay, is handled here. Any other code falls
     * through with no effect.
     */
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

                                    _googlePayClient.isReadyToPay(this) { success, e ->
                                        handleGooglePayResult(intent,_googlePayClient, this, success, e)
                                    }
                                }
                            } else {
                                // A null PaymentData from the intent leads to no purchase, and the
                                // overlay stays as it is.
                                PaymentData.getFromIntent(intent)?.let {
                                    handlePaymentData(it)
                                }
                            }
                        }

                    // A cancelled sheet hides the overlay and reloads the basket, the same as a
                    // Cancel in the exchange dialog.
                    RESULT_CANCELED -> {
                        binding.container.visibility = View.GONE
                        viewModel.fetchBasket()
                    }

                    // error result of the payment data request
                    1 -> {
                        AutoResolveHelper.getStatusFromIntent(data)?.let {
                            Log.e(
                                "RESULT_ERROR",
                                "-> ${it.statusMessage}"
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

    /**
     * Tokenizes only when Braintree reports that it is ready to pay. Otherwise it shows a toast
     * and hides the overlay.
     */
    private fun handleGooglePayResult(
        intent: Intent,
        googlePayClient: GooglePayClient,
        activity: TicketExchangeActivity,
        success: Boolean,
        e: Exception?
    ) {
        if (success) {
            val parsedPaymentData = PaymentData.getFromIntent(intent)
            Log.e("paymentData", "-> ${parsedPaymentData != null}")
            // Tokenize runs asynchronously. Its callback passes the nonce, or an exception, to
            // handlePaymentResult.
            googlePayClient.tokenize(parsedPaymentData) { paymentNonce, exception ->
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

    /**
     * An error shows a toast and hides the overlay. On success the nonce is stored before the
     * payment data is processed.
     */
    private fun handlePaymentResult(
        activity: TicketExchangeActivity,
        paymentData: PaymentData?,
        paymentNonce: PaymentMethodNonce?,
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
            // This assignment must come before handlePaymentData below, which passes
            // paymentSessionData to purchaseBasket.
            activity.paymentSessionData = paymentNonce
            paymentData?.let {
                activity.handlePaymentData(it)
            }
        }
    }

    /**
     * Pulls the token from the Google Pay PaymentData JSON at
     * paymentMethodData.tokenizationData.token and sends it, together with paymentSessionData, to
     * purchaseBasket.
     */
    private fun handlePaymentData(it: PaymentData) {
        val paymentInfo = it.toJson()
        try {
            val paymentMethodData =
                JSONObject(paymentInfo).getJSONObject("paymentMethodData")
            // billingName holds the tokenizationData object, not a name.
            val billingName = paymentMethodData.getJSONObject("tokenizationData")
            val nonce = billingName.getString("token")
            viewModel.purchaseBasket(nonce, paymentSessionData)
        } catch (e: JSONException) {
            // A missing key is only logged. No purchase is made and the overlay is left as it is.
            Log.e("handlePaymentSuccess", "Error: $e")
        }
    }

    /**
     * The menu's action_btn closes the activity through onMenuItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_off, menu)
        menuItem = menu?.findItem(R.id.action_btn)
        menuItem?.let { it.setOnMenuItemClickListener(this::onMenuItemSelected) }
        return true
    }

    /**
     * Opens HomeActivity and passes the chosen tab index as "extra_starting_frag".
     */
    override fun onTabSelected(index: Int) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("extra_starting_frag", index)
        startActivity(intent)
    }

    /**
     * Finished returns RESULT_OK and closes the activity. A cancel only hides the overlay. An
     * error or a null result shows a dialog and leaves the user on the page.
     */
    override fun onDropInResult(dropInResult: DropInResult?) {
        when (dropInResult) {
            is DropInResult.Finished -> {
                setResult(RESULT_OK, Intent())
                finish()
            }

            is DropInResult.CancelledByUser -> {
                binding.container.visibility = View.GONE
            }

            is DropInResult.Error -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .setMessage("We encounter a problem with your payment method.")
                    .setPositiveButton(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            null -> {
                binding.container.visibility = View.GONE
                AlertDialog.Builder(this@TicketExchangeActivity)
                    .setMessage("We encounter an unknown error with your payment method.")
                    .setPositiveButton(getString(R.string.ok_uppercase)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread, not the main thread. The view
     * model methods it calls are the only work it hands off.
     */
    @JavascriptInterface
    fun postMessage(param1: String) {
        Log.e("postMessage", "new -> $param1")
        val ticketBody: ExchangeTicketBodyV2 =
            Gson().fromJson(param1, ExchangeTicketBodyV2::class.java)

        Log.e("postMessage", "performTicketExchangeV2 -> $ticketBody")

        // A body that has both an orderId and main.orderlineItemIds is treated as a partial
        // exchange of the selected ticket. Any other body goes to exchangeMultiple.
        if (ticketBody.orderId != null && ticketBody.main?.orderlineItemIds != null) {
            selectedTicket?.let { viewModel.exchangePartial(it, ticketBody) }
        } else {
            viewModel.exchangeMultiple(ticketBody)

        }


    }
}
