package ralbenor.com.au.ralbenor.ui.invenue

import Rd.j_2
import Rd.o_2
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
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
import dagger.hilt.android.AndroidEntryPoint
import f.f_2
import i5.c_2
import i5.d_2
import o8.Z_2
import o8.s_2
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorTheme
import ralbenor.com.au.ralbenor.payment.GPayUtil
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.invenue.navigation.inVenueNavGraph
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel
import ralbenor.com.au.ralbenor.ui.purchase.RalbenorDropInService

@AndroidEntryPoint
class InVenueActivity : Hilt_InVenueActivity(), d_2 {

    companion object

    private val viewModel: InVenueDetailsViewModel by viewModels()

    private var paymentsClient: o_2? = null

    private var paymentComponent: Z_2? = null

    private val dropInLauncher =
        c_2.a(this as androidx.activity.result.ActivityResultCaller, this)

    /**
     * registerForActivityResult must run before the activity is started, so this is a field
     * initializer. When j_2.f returns null, the result is dropped without any message.
     */
    private val paymentLauncher = registerForActivityResult(g.b_2()) { activityResult ->
        viewModel.m0(activityResult.b(), activityResult.a()) { resultIntent ->
            j_2.f(resultIntent)?.let { paymentData: j_2 ->
                handlePaymentData(paymentData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With true, content is laid out inside the system bars rather than behind them.
        WindowCompat.setDecorFitsSystemWindows(window,true)

        // Without the "in_venue_url" extra the activity finishes and returns before s0 is called
        // or any UI is set.
        val inVenueUrl = intent?.extras?.getString("in_venue_url") ?: run {
            finish()
            return
        }
        viewModel.s0(inVenueUrl)

        //to verify if this ticket is for the current logged in user.
        if (viewModel.o0()) {
            // On this branch paymentComponent and paymentsClient stay null and no compose content
            // is set. Pressing OK also finishes the activity.
            AlertDialog.Builder(this).apply {
                i("Sorry. This offer is not for you.")
                p(getString(R.string.base_ok)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                v()
            }
        } else {
            // Both payment objects are created before setComposeContent, so the navigation
            // callbacks find them set.
            val cardConfiguration = s_2(this, getString(R.string.base_country_code))
            paymentComponent = Z_2(this, cardConfiguration)

            paymentsClient = GPayUtil.createPaymentsClient(application)

            setComposeContent()
        }
    }

    private fun startGooglePay(amount: Long, basketId: String) {
        // A failed pay goes to launchDropIn through paymentLauncher. A completed pay goes to
        // handlePaymentData, the same path as the launcher result.
        viewModel.N0(
            paymentsClient = paymentsClient,
            price = amount,
            basketId = basketId,
            currencyCode = getString(R.string.base_currency_code),
            payCountryCode = getString(R.string.base_country_code),
            packageName = applicationContext.packageName,
            payFailed = { fut ->
                launchDropIn(fut)
            },
            payCompleted = { paymentData ->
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
                        val navController =
                            rememberNavController().also { navController: NavHostController ->


                                NavHost(
                                    navController = navController,
                                    startDestination = viewModel.i0()
                                ) {

                                    this.inVenueNavGraph(
                                        viewModel,
                                        navController,
                                        navigateToTickets = {
                                            navigateToTickets()
                                        },
                                        startBasketPurchase = {
                                            viewModel.M()?.let {
                                                startGooglePay(
                                                    amount = it.total,
                                                    basketId = it.basketId
                                                )
                                            }
                                        },
                                        startDropIn = {
                                            viewModel.r0 { totalAmount ->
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


    private fun handlePaymentData(paymentData: j_2) {
        paymentComponent?.let { component ->
            component.g(this) { componentState, error ->
                if (componentState) {
                    Log.e("paymentData", "-> ${paymentData.g()}")
                    component.j(paymentData) { paymentNonce, paymentException ->
                        if (paymentException != null) {
                            viewModel.C0("Failed to purchase your tickets. Please try again.")
                            viewModel.F0(false)
                        } else {
                            viewModel.n0(paymentData, paymentNonce)
                        }
                    }
                } else {
                    viewModel.C0("There's a problem with google pay right now. Please try again.")
                    viewModel.F0(false)
                }

            }
        } ?: {
            // This fallback lambda is created but never invoked.
            viewModel.n0(paymentData, null)
        }
    }


    private fun launchDropIn(fut: f_2) {
        paymentLauncher.launch(fut)
    }

    private fun startDropIn(totalAmount: Long) {
        // A null c0() and any exception thrown while launching end in the same base_error toast.
        try {
            viewModel.c0()?.let { paymentMethods ->
                c_2.b(
                    this,
                    dropInLauncher,
                    paymentMethods,
                    viewModel.L(getString(R.string.in_venue_buy_now), totalAmount),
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
    override fun f(dropInResult: i5.g_2?) {
        // Every branch calls F0(false). Only c_2 also calls J0(true), and only b_2 and null show a
        // dialog.
        when (dropInResult) {
            is i5.g_2.c_2 -> {
                viewModel.F0(false)
                viewModel.J0(true)
            }

            is i5.g_2.a_2 -> {
                viewModel.F0(false)
            }

            is i5.g_2.b_2 -> {
                viewModel.F0(false)
                AlertDialog.Builder(this).apply {
                    i("We encounter a problem with your payment method.")
                    p(getString(R.string.base_ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    v()
                }
            }

            null -> {
                viewModel.F0(false)
                AlertDialog.Builder(this).apply {
                    i("We encounter an unknown error with your payment method.")
                    p(getString(R.string.base_ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    v()
                }
            }
        }
    }


    private fun navigateToTickets() {
        val intent = Intent(this@InVenueActivity, HomeActivity::class.java).apply {
            putExtra("ARG_IS_NAVIGATE_TO_TICKETS_TAB", true)
        }
        startActivity(intent)
        // Must follow startActivity to apply the fade. finish() then removes this screen, so back
        // does not return to it.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
}
