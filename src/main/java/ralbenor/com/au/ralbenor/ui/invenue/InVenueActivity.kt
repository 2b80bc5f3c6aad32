/*
 * Runs the in-venue flow: it reads a deep-link URL from the launching intent, checks the ticket's
 * customer, and then shows a Compose navigation graph whose callbacks start one of two payment
 * routes. For Google Pay, the view model either returns an IntentSenderRequest that is launched
 * through paymentLauncher or returns PaymentData directly. Both cases end in handlePaymentData,
 * which tokenizes through GooglePayClient before passing the nonce to the view model. The Adyen
 * route starts DropIn with the view model's payment methods, and the result comes back through
 * onDropInResult. Both routes report only by setting loading, success and error state on the
 * shared view model, and a completed transaction opens the tickets tab of HomeActivity.
 */
package ralbenor.com.au.ralbenor.ui.invenue

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInCallback
import com.adyen.checkout.dropin.DropInResult
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.GooglePayClient
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import dagger.hilt.android.AndroidEntryPoint
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorTheme
import ralbenor.com.au.ralbenor.payment.GPayUtil
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.invenue.navigation.inVenueNavGraph
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel
import ralbenor.com.au.ralbenor.ui.purchase.RalbenorDropInService

@AndroidEntryPoint
class InVenueActivity : Hilt_InVenueActivity(), DropInCallback {

    companion object

    /**
     * Scoped to this activity through Hilt; the nav graph is given this same instance, so the
     * state set here is what the screens read.
     */
    private val viewModel: InVenueDetailsViewModel by viewModels()

    /**
     * Set only in the non-mismatch branch of onCreate; it stays null otherwise and is passed as is
     * to the view model's startGooglePay.
     */
    private var paymentsClient: PaymentsClient? = null

    /**
     * Also created only in that branch; handlePaymentData tokenizes only while this is non-null.
     */
    private var paymentComponent: GooglePayClient? = null

    /**
     * Registered during construction, like paymentLauncher, with this activity as the
     * DropInCallback that receives onDropInResult.
     */
    private val dropInLauncher =
        DropIn.registerForDropInResult(this as androidx.activity.result.ActivityResultCaller, this)

    /**
     * registerForActivityResult must run before the activity is started, so this is a field
     * initializer. When PaymentData.getFromIntent returns null, the result is dropped without any message.
     */
    private val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
        viewModel.onPaymentActivityResult(activityResult.resultCode, activityResult.data) { resultIntent ->
            PaymentData.getFromIntent(resultIntent)?.let { paymentData: PaymentData ->
                handlePaymentData(paymentData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing true keeps content laid out inside the system bars rather than edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window,true)

        // Without the "in_venue_url" extra the activity finishes and returns before setDeeplinkUrl is called
        // or any UI is set.
        val inVenueUrl = intent?.extras?.getString("in_venue_url") ?: run {
            finish()
            return
        }
        // Set before isCustomerMismatch and getNextScreenRoute are called on the view model.
        viewModel.setDeeplinkUrl(inVenueUrl)

        //to verify if this ticket is for the current logged in user.
        if (viewModel.isCustomerMismatch()) {
            // On a mismatch, no payment client is built and no content is set, so the activity
            // shows only this dialog and finishes when OK is tapped.
            AlertDialog.Builder(this).apply {
                setMessage("Sorry. This offer is not for you.")
                setPositiveButton(getString(R.string.base_ok)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                show()
            }
        } else {
            // The same brain_tree_key string authorizes the BraintreeClient here and is passed as
            // clientKey in startGooglePay.
            val cardConfiguration = BraintreeClient(this, getString(R.string.brain_tree_key))
            paymentComponent = GooglePayClient(this, cardConfiguration)

            paymentsClient = GPayUtil.createPaymentsClient(application)

            setComposeContent()
        }
    }

    /**
     * The view model chooses between the two callbacks: showGooglePaySheet launches the returned
     * request through paymentLauncher, while proceedGooglePayWithoutSheet skips the sheet and goes
     * straight to handlePaymentData. As passed here, merchantId is the currency code resource and
     * merchantName is the package name.
     */
    private fun startGooglePay(amount: Long, basketId: String) {
        viewModel.startGooglePay(
            paymentsClient = paymentsClient,
            amount = amount,
            basketId = basketId,
            merchantId = getString(R.string.base_currency_code),
            clientKey = getString(R.string.brain_tree_key),
            merchantName = applicationContext.packageName,
            showGooglePaySheet = { fut ->
                launchDropIn(fut)
            },
            proceedGooglePayWithoutSheet = { paymentData ->
                handlePaymentData(paymentData)
            }
        )
    }

    private fun setComposeContent() {
        setContent {
            RalbenorTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // rememberNavController keeps one controller across recompositions; the
                        // NavHost is declared inside also, starting at the route the view model
                        // returns.
                        val navController =
                            rememberNavController().also { navController: NavHostController ->


                                NavHost(
                                    navController = navController,
                                    startDestination = viewModel.getNextScreenRoute()
                                ) {

                                    // Three callbacks connect the screens to the activity.
                                    // Completion goes to the tickets tab. Google Pay uses the
                                    // total and basketId of exchangeTicketResponse and does
                                    // nothing while that is null. Complete Upgrade lets the view
                                    // model supply the total for the Adyen drop-in.
                                    this.inVenueNavGraph(
                                        viewModel,
                                        navController,
                                        onInVenueTransactionCompleted = {
                                            navigateToTickets()
                                        },
                                        onPayWithGooglePay = {
                                            viewModel.exchangeTicketResponse?.let {
                                                startGooglePay(
                                                    amount = it.total,
                                                    basketId = it.basketId
                                                )
                                            }
                                        },
                                        onClickCompleteUpgrade = {
                                            viewModel.proceedToPayment { totalAmount ->
                                                startDropIn(totalAmount)
                                            }
                                        }
                                    )
                                }
                            }
                    }
                }
            }
        }
    }


    /**
     * Asks GooglePayClient whether Google Pay is ready before tokenizing. A not-ready state or a
     * tokenize exception sets an error message and clears upgrade loading, while success forwards
     * both the PaymentData and the nonce to the view model.
     */
    private fun handlePaymentData(paymentData: PaymentData) {
        paymentComponent?.let { component ->
            component.isReadyToPay(this) { componentState, error ->
                if (componentState) {
                    Log.e("paymentData", "-> received")
                    component.tokenize(paymentData) { paymentNonce, paymentException ->
                        if (paymentException != null) {
                            viewModel.setPaymentErrorMessage("Failed to purchase your tickets. Please try again.")
                            viewModel.setUpgradeLoading(false)
                        } else {
                            viewModel.handlePaymentData(paymentData, paymentNonce)
                        }
                    }
                } else {
                    viewModel.setPaymentErrorMessage("There's a problem with google pay right now. Please try again.")
                    viewModel.setUpgradeLoading(false)
                }

            }
        } ?: {
            // This fallback lambda is created but never invoked.
            viewModel.handlePaymentData(paymentData, null)
        }
    }


    /**
     * fut is the request the view model built; its result arrives in paymentLauncher's callback,
     * which passes it through onPaymentActivityResult.
     */
    private fun launchDropIn(fut: IntentSenderRequest) {
        paymentLauncher.launch(fut)
    }

    /**
     * totalAmount comes from proceedToPayment and, together with the clientKey resource, goes into
     * the Adyen configuration; RalbenorDropInService is the service class the drop-in is started
     * with.
     */
    private fun startDropIn(totalAmount: Long) {
        // A null paymentMethodsResponse and any exception thrown while launching end in the same base_error toast.
        try {
            viewModel.paymentMethodsResponse?.let { paymentMethods ->
                DropIn.startPayment(
                    this,
                    dropInLauncher,
                    paymentMethods,
                    viewModel.buildAdyenConfig(getString(R.string.clientKey), totalAmount),
                    RalbenorDropInService::class.java
                )
            } ?: run {
                Toast.makeText(this, getString(R.string.base_error), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.base_error), Toast.LENGTH_LONG).show()
        }

    }

    // Receives the drop-in result
    override fun onDropInResult(dropInResult: DropInResult?) {
        // Every branch calls setUpgradeLoading(false). Only Finished also calls setUpgradeSuccess(true),
        // and only Error and null show a dialog.
        when (dropInResult) {
            is DropInResult.Finished -> {
                viewModel.setUpgradeLoading(false)
                viewModel.setUpgradeSuccess(true)
            }

            is DropInResult.CancelledByUser -> {
                viewModel.setUpgradeLoading(false)
            }

            is DropInResult.Error -> {
                viewModel.setUpgradeLoading(false)
                AlertDialog.Builder(this).apply {
                    setMessage("We encounter a problem with your payment method.")
                    setPositiveButton(getString(R.string.base_ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()
                }
            }

            null -> {
                viewModel.setUpgradeLoading(false)
                AlertDialog.Builder(this).apply {
                    setMessage("We encounter an unknown error with your payment method.")
                    setPositiveButton(getString(R.string.base_ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()
                }
            }
        }
    }


    /**
     * Opens HomeActivity with the tickets-tab flag, fades between the screens and finishes this
     * activity, so back does not return to the in-venue flow.
     */
    private fun navigateToTickets() {
        val intent = Intent(this@InVenueActivity, HomeActivity::class.java).apply {
            putExtra("ARG_IS_NAVIGATE_TO_TICKETS_TAB", true)
        }
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
}
