/*
 * Runs the purchase flow as a small state machine: the current Step lives in Compose state, and
 * each assignment to it recomposes FastCheckContent onto another screen. Screen callbacks ask
 * FastCheckMainViewModel for a basket. The LiveData observers then start Google Pay once the
 * basket totals arrive, and onActivityResult together with handlePaymentData turns the payment
 * answer into a customer and the review step. A successful purchase moves to the confirmation
 * step. basketOrigin records which step made the basket, so cancelling payment or leaving the
 * review returns there. The purchased flag ensures that a later back press still reports
 * RESULT_OK.
 */
package ralbenor.com.au.ralbenor.ui.purchase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.GooglePayClient
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorTheme
import ralbenor.com.au.ralbenor.models.Country
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.models.PurchaseCustomer
import ralbenor.com.au.ralbenor.payment.GPayUtil
import ralbenor.com.au.ralbenor.ui.BrainTreeConfig
import ralbenor.com.au.ralbenor.ui.purchase.compose.screen.CompanionCardLegalScreen
import ralbenor.com.au.ralbenor.ui.purchase.compose.screen.FastCheckoutMainScreen
import ralbenor.com.au.ralbenor.ui.purchase.compose.screen.OrderConfirmationScreen
import ralbenor.com.au.ralbenor.ui.purchase.compose.screen.PriceCategoriesScreen
import ralbenor.com.au.ralbenor.ui.purchase.compose.screen.PriceTypeScreen
import ralbenor.com.au.ralbenor.ui.purchase.compose.screen.ReviewAndPayScreen
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckMainViewModel
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckViewModel
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.ReviewAndPayViewModel
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

/**
 * Compose host of the FastCheck quick purchase. The extra "fastcheck_url" holds a venue code (from
 * the install referrer) or an app-clip link. Steps: best available offer, or price categories and
 * price types, then Google Pay, review and pay, and the confirmation with the tickets. The result
 * is RESULT_BROWSE_OTHER_EVENTS (923) when the buyer leaves to browse other events, RESULT_OK after
 * a purchase and RESULT_CANCELED otherwise.
 */
@AndroidEntryPoint
class FastCheckActivityV2 : Hilt_FastCheckActivityV2(), FastCheckListener {

    private val mainViewModel: FastCheckMainViewModel by viewModels()
    private val fastCheckViewModel: FastCheckViewModel by viewModels()
    /**
     * A single PriceCategoriesViewModel serves both the categories and the price-type screens. The
     * quantities chosen there are still present when onClickContinue reads qtyMap.
     */
    private val priceCategoriesViewModel: PriceCategoriesViewModel by viewModels()
    private val reviewAndPayViewModel: ReviewAndPayViewModel by viewModels()

    /**
     * Each step carries the data its screen needs. CompanionCardLegal and ReviewAndPay also hold
     * the step to return to, so back navigation works without a separate stack.
     */
    private sealed class Step {
        object Main : Step()
        class PriceCategories(val offer: FastCheckSalesOffer) : Step()
        class PriceTypes(val offer: FastCheckSalesOffer, val category: FastCheckSalesOffer.PriceCategory) : Step()
        class CompanionCardLegal(val back: Step) : Step()
        class ReviewAndPay(val back: Step) : Step()
        object Confirmation : Step()
    }

    /**
     * Held in mutableStateOf so that each assignment, from a click lambda or a LiveData observer,
     * recomposes FastCheckContent.
     */
    private var step: Step by mutableStateOf(Step.Main)
    /**
     * Starts false, and is set false again on each purchase success. It turns true only when
     * ticket polling reports that it is done, which switches the confirmation from loading to the
     * ticket list.
     */
    private var ticketsLoaded by mutableStateOf(false)
    private var paymentDescription by mutableStateOf("")

    /** The step to return to when the buyer leaves Google Pay or the review without paying. */
    private var basketOrigin: Step = Step.Main
    /**
     * Comes from the main screen's Google Pay or different-ticket-type callback. startGooglePay
     * creates and stores a client if it is still null.
     */
    private var paymentsClient: PaymentsClient? = null
    /**
     * Set only on purchase success. finishWith reads it to turn a later RESULT_CANCELED into
     * RESULT_OK.
     */
    private var purchased = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which venueCodeOf returns unchanged because it
        // contains no "://".
        val venueCode = venueCodeOf(intent.getStringExtra(EXTRA_FASTCHECK_URL) ?: "")
        // The listener is cleared in onDestroy because the view model can outlive this activity
        // instance.
        mainViewModel.setListener(this)
        observeViewModel()

        // The callback is always enabled, so system back takes the same path as the on-screen back
        // buttons. It steps back through the flow and only finishes from Main or Confirmation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        setContent {
            RalbenorTheme {
                FastCheckContent(venueCode)
            }
        }
    }

    override fun onDestroy() {
        mainViewModel.setListener(null)
        super.onDestroy()
    }

    @Composable
    private fun FastCheckContent(venueCode: String) {
        // Step is a delegated property and cannot be smart-cast, so it is copied into current
        // first. On Main, the Google Pay path records Main as the basket origin and asks for a
        // basket. The reply arrives through getBasketTotals, not here. The different-ticket-type
        // path only moves to PriceCategories and creates no basket.
        when (val current = step) {
            is Step.Main -> FastCheckoutMainScreen(
                venueCode = venueCode,
                seatSelectionEnabled = false,
                onClickBrowseOtherEvent = { finishWith(RESULT_BROWSE_OTHER_EVENTS) },
                onLinkClick = { openLink(FastCheckConfigManager.translate("privacyPolicy")) },
                onClickGooglePay = { client, offer, quantityIndex ->
                    paymentsClient = client
                    basketOrigin = Step.Main
                    mainViewModel.setOffer(offer)
                    mainViewModel.createBasketForDemand(quantityIndex)
                },
                model = fastCheckViewModel,
                onClickOtherPaymentMethod = { offer ->
                    openLink(mainViewModel.buildPurchaseUrl(offer))
                },
                onClickDifferentTicketType = { client, _, offer ->
                    paymentsClient = client
                    step = Step.PriceCategories(offer)
                },
            )

            is Step.PriceCategories -> PriceCategoriesScreen(
                salesOffer = current.offer,
                isSelected = false,
                onClickBack = { step = Step.Main },
                onCategoryClick = { category ->
                    mainViewModel.setOffer(current.offer)
                    mainViewModel.setPriceCategory(category)
                    step = Step.PriceTypes(current.offer, category)
                },
                viewModel = priceCategoriesViewModel,
            )

            is Step.PriceTypes -> PriceTypeScreen(
                salesOffer = current.offer,
                category = current.category,
                viewModel = priceCategoriesViewModel,
                onClickBack = { step = Step.PriceCategories(current.offer) },
                onClickCompanionCardTerms = { step = Step.CompanionCardLegal(current) },
                onClickContinue = {
                    // A companion card ticket needs a paid ticket beside it
                    if (priceCategoriesViewModel.companionExceedsOthers) {
                        // The buyer stays on the price-type step and no basket is requested.
                        Toast.makeText(
                            this,
                            "Companion Card tickets are only available with a paid ticket.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Recording this PriceTypes step means that cancelling Google Pay or
                        // backing out of the review returns the buyer to this category.
                        basketOrigin = current
                        // The quantities are copied into a new HashMap, so later edits on the
                        // price-type screen do not change what was sent for this basket.
                        mainViewModel.createBasketForQuantities(HashMap(priceCategoriesViewModel.uiState.value.qtyMap))
                    }
                },
            )

            is Step.CompanionCardLegal -> CompanionCardLegalScreen(
                information = FastCheckConfigManager.getAccessibleTicketLegalInformation(),
                onClickBack = { step = current.back },
                onClickLink = { url -> url?.let { openLink(it) } },
            )

            is Step.ReviewAndPay -> {
                // The summary and seats are read from BasketManager on every recomposition of this
                // step, so they follow the basket as it is then.
                val (total, fees) = BasketManager.getSummary()
                ReviewAndPayScreen(
                    seatList = BasketManager.getSeats(),
                    gPayDesc = paymentDescription,
                    total = total,
                    fees = fees,
                    isEnabled = true,
                    onClickBack = { goBack() },
                    onClickSubmitPayment = { mainViewModel.submitPurchase() },
                )
            }

            is Step.Confirmation -> {
                // Until ticketsLoaded is true, ticketCount is 0, so the index lambdas are not used
                // against a list that is still being filled. A ticket can be added to the wallet
                // only when it has a ticketGroupId and a null or empty restrictionPolicy.
                val tickets = mainViewModel.getTickets()
                OrderConfirmationScreen(
                    orderId = mainViewModel.getOrderId(),
                    ticketCount = if (ticketsLoaded) tickets.size else 0,
                    isLoadingTickets = !ticketsLoaded,
                    canAddToWallet = { index ->
                        tickets[index].ticketGroupId != null && tickets[index].restrictionPolicy.isNullOrEmpty()
                    },
                    onClickViewTicket = { index ->
                        openLink(mainViewModel.buildMobileTicketUrl(tickets[index]))
                    },
                    onClickAddToWallet = { index -> mainViewModel.requestWalletPass(tickets[index]) },
                    onClickDone = { finishWith(RESULT_OK) },
                )
            }
        }
    }

    /**
     * Called once from onCreate with the activity as lifecycle owner. LiveData delivers only while
     * the activity is started, and a new observer first receives the latest value already set.
     */
    private fun observeViewModel() {
        // A basket was created (or failed) for the chosen tickets: pay for it with Google Pay.
        mainViewModel.getBasketTotals().observe(this) { (basketId, total) ->
            if (basketId == null) {
                // A null basket id means the reservation failed. The step does not change, so the
                // buyer can choose again.
                Toast.makeText(this, "Failed to reserve your tickets. Please try again.", Toast.LENGTH_LONG).show()
            } else {
                // Google Pay starts only after the basket exists, so the amount charged is the
                // basket's own total.
                startGooglePay(total, basketId)
            }
        }
        mainViewModel.getPurchaseSuccess().observe(this) { success ->
            if (success) {
                // purchased is set before the step changes, so any exit from the confirmation
                // reports a purchase. ticketsLoaded is reset so the confirmation shows loading
                // until polling ends.
                purchased = true
                ticketsLoaded = false
                step = Step.Confirmation
            } else {
                Toast.makeText(this, "Failed to purchase your tickets. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
        // Ticket polling has ended: complete tickets, or the retries are spent.
        mainViewModel.getNoTickets().observe(this) { done ->
            if (done) {
                // A false value is ignored, so once true, ticketsLoaded stays true for this
                // purchase.
                ticketsLoaded = true
            }
        }
        // Uses WALLET_REQUEST_CODE, which onActivityResult skips because it only handles
        // LOAD_PAYMENT_DATA_REQUEST_CODE.
        mainViewModel.getWalletJwt().observe(this) { jwt ->
            mainViewModel.getClient().launch(jwt, this, WALLET_REQUEST_CODE)
        }
        mainViewModel.getWalletUnavailable().observe(this) {
            Toast.makeText(this, "This ticket can't be added to Google Wallet.", Toast.LENGTH_LONG).show()
        }
        mainViewModel.getWalletError().observe(this) {
            Toast.makeText(this, "There's a problem with Google Wallet right now. Please try again.", Toast.LENGTH_LONG).show()
        }
    }

    /** [total] is in currency units; Google Pay gets it in cents. */
    private fun startGooglePay(total: Float, basketId: String) {
        // Without an Android payment config, it returns here without starting Google Pay and
        // without touching the basket.
        val androidPayment = FastCheckConfigManager.getAndroidPayment() ?: return
        // The Braintree config is built only when Braintree is enabled. Otherwise null goes to
        // GPayUtil.
        val brainTreeConfig = if (FastCheckConfigManager.isUseBraintree()) {
            BrainTreeConfig(
                merchantId = getString(R.string.merchant_currency_code),
                clientKey = getString(R.string.brain_tree_key)
            )
        } else null
        // The total is converted to cents with rounding, so 12.5 gives 1250. Rounding instead of
        // truncating keeps a float product that falls just under a whole number of cents at that
        // number.
        val request = GPayUtil.buildPaymentDataRequest(
            FastCheckConfigManager.getUpperCaseSupportedCards(),
            androidPayment,
            Math.round(total * 100).toLong(),
            basketId,
            applicationContext.packageName,
            brainTreeConfig
        ) ?: run {
            // If no request can be built, the basket is deleted and nothing is shown.
            Log.e("RequestPayment", "Can't fetch payment data request")
            mainViewModel.deleteBasket()
            return
        }
        // Reuses the client handed over by the main screen. Otherwise it creates one and keeps it
        // for the next payment.
        val client = paymentsClient ?: GPayUtil.createPaymentsClient(application).also { paymentsClient = it }
        // This shows the Google Pay sheet. The answer comes back later in onActivityResult under
        // LOAD_PAYMENT_DATA_REQUEST_CODE.
        AutoResolveHelper.resolveTask(
            client.loadPaymentData(PaymentDataRequest.fromJson(request.toString())),
            this,
            LOAD_PAYMENT_DATA_REQUEST_CODE
        )
    }

    @Deprecated("Google Pay answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, including the wallet's, end here after the super call.
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE) return
        when (resultCode) {
            // If data is null, or PaymentData.getFromIntent finds no payment data, this branch
            // does nothing and the basket is kept.
            RESULT_OK -> data?.let { PaymentData.getFromIntent(it) }?.let { paymentData ->
                if (FastCheckConfigManager.isUseBraintree()) {
                    val braintreeClient = BraintreeClient(this, getString(R.string.brain_tree_key))
                    // tokenize answers through a callback. On error the basket is released. On
                    // success the nonce is stored as the session before the payment data is read.
                    GooglePayClient(this, braintreeClient).tokenize(paymentData) { nonce, error ->
                        if (error != null) {
                            Toast.makeText(this, "Failed to purchase your tickets. Please try again.", Toast.LENGTH_LONG).show()
                            mainViewModel.deleteBasket()
                        } else {
                            mainViewModel.setSession(nonce)
                            handlePaymentData(paymentData)
                        }
                    }
                } else {
                    // Without Braintree the session is null, and the purchase relies on the Google
                    // Pay token that handlePaymentData stores.
                    mainViewModel.setSession(null)
                    handlePaymentData(paymentData)
                }
            }

            // Cancelling the payment sheet releases the basket, and the buyer stays on the step
            // where tickets were chosen.
            RESULT_CANCELED -> mainViewModel.deleteBasket()

            // On a Google Pay error, the status is logged when the intent carries one, the buyer
            // sees a toast and the basket is released.
            AutoResolveHelper.RESULT_ERROR -> {
                AutoResolveHelper.getStatusFromIntent(data)?.let {
                    Log.e("RESULT_ERROR", "-> ${it.statusMessage}")
                }
                Toast.makeText(this, "There's a problem with google pay right now. Please try again.", Toast.LENGTH_LONG).show()
                mainViewModel.deleteBasket()
            }
        }
    }

    /**
     * Reads the Google Pay answer: the token (sent when there is no Braintree nonce), the card
     * description shown on the review, and the buyer from the email and billing address.
     */
    private fun handlePaymentData(paymentData: PaymentData) {
        try {
            val json = JSONObject(paymentData.toJson())
            val paymentMethodData = json.getJSONObject("paymentMethodData")
            // getJSONObject and getString throw JSONException when a key is missing, which leads
            // to the catch block. The opt calls below give an empty string or null instead.
            val token = paymentMethodData.getJSONObject("tokenizationData").getString("token")
            mainViewModel.setFallbackReference(token)
            paymentDescription = paymentMethodData.optString("description")
            val address = paymentMethodData.optJSONObject("info")?.optJSONObject("billingAddress")
            // The name is split at the first space: "Ann Lee Ray" gives first name "Ann" and last
            // name "Lee Ray". A single word gives an empty last name.
            val name = address?.optString("name").orEmpty()
            // An empty country code gives a null Country. Otherwise the same code fills both of
            // Country's arguments.
            val countryCode = address?.optString("countryCode").orEmpty()
            // When a billing address exists, a missing field becomes an empty string. With no
            // billing address, those fields are null. The email is read from the top level of the
            // payment data.
            mainViewModel.setCustomer(
                PurchaseCustomer(
                    aFile = FastCheckConfigManager.getDefaultAFile(),
                    firstName = name.substringBefore(" "),
                    lastName = name.substringAfter(" ", ""),
                    phone = address?.optString("phoneNumber"),
                    addressLine1 = address?.optString("address1"),
                    addressLine2 = address?.optString("address2"),
                    city = address?.optString("locality"),
                    street = address?.optString("address1"),
                    postcode = address?.optString("postalCode"),
                    email = json.optString("email"),
                    state = address?.optString("administrativeArea"),
                    country = if (countryCode.isNotEmpty()) Country(countryCode, countryCode) else null,
                    addressType = null,
                )
            )
            // The review is entered only after the customer is set. Its back target is the step
            // that made the basket.
            step = Step.ReviewAndPay(basketOrigin)
        } catch (e: JSONException) {
            Log.e("handlePaymentSuccess", "Error: $e")
            // A payload that cannot be read releases the basket and leaves the step unchanged.
            mainViewModel.deleteBasket()
        }
    }

    /**
     * Used by both system back and the review screen's back button.
     */
    private fun goBack() {
        when (val current = step) {
            is Step.Main -> finishWith(RESULT_CANCELED)
            is Step.PriceCategories -> step = Step.Main
            is Step.PriceTypes -> step = Step.PriceCategories(current.offer)
            is Step.CompanionCardLegal -> step = current.back
            is Step.ReviewAndPay -> {
                // Leaving the review without paying releases the basket
                mainViewModel.deleteBasket()
                // Goes back to basketOrigin, which is Main or the PriceTypes step that made the
                // basket.
                step = current.back
            }
            is Step.Confirmation -> finishWith(RESULT_OK)
        }
    }

    private fun openLink(url: String) {
        RalbenorWebActivity.launch(this, null, url)
    }

    /**
     * After a purchase, a cancel is reported as RESULT_OK. RESULT_OK and
     * RESULT_BROWSE_OTHER_EVENTS pass through unchanged.
     */
    private fun finishWith(resultCode: Int) {
        setResult(if (purchased && resultCode == RESULT_CANCELED) RESULT_OK else resultCode)
        finish()
    }

    companion object {
        const val EXTRA_FASTCHECK_URL = "fastcheck_url"

        /** Result the callers read as "go and browse other events". */
        const val RESULT_BROWSE_OTHER_EVENTS = 923

        /**
         * The two request codes let onActivityResult tell the Google Pay answer apart from the
         * wallet launch.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
        private const val WALLET_REQUEST_CODE = 1000

        /**
         * A plain venue code is used as it is; from an app-clip link the "venueCode" query
         * parameter is taken, or else the last path segment.
         */
        private fun venueCodeOf(value: String): String {
            // A value without "://" is treated as a bare code. For a link whose path ends in the
            // segment abc and that has no venueCode parameter, the result is abc. If there is
            // neither, the whole string is returned.
            if (!value.contains("://")) return value
            val uri = Uri.parse(value)
            return uri.getQueryParameter("venueCode") ?: uri.lastPathSegment ?: value
        }
    }
}
