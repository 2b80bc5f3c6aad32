/*
 * Acts as the app's launch screen and decides where the user goes first. On creation it reads a
 * status pair and logs it through Analytics. If the pair's flag is set, only a blocking error
 * dialog is shown. Otherwise it starts the user session, creates notification channels and shows a
 * Compose splash nav graph. That graph is given handleReferrer, which sends the user to FastCheck,
 * InVenue or HomeActivity. The launchers for the first two return to HomeActivity when those
 * screens finish.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.services.FirebaseMessagingService
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.invenue.InVenueActivity
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivityV2
import ralbenor.com.au.ralbenor.ui.splashscreen.navigation.SplashNavGraph
import ralbenor.com.au.ralbenor.ui.splashscreen.navigation.splashNavGraph
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel
import ralbenor.com.au.ralbenor.util.ReferrerHandler
import ralbenor.com.au.ralbenor.util.ReferrerHandlerCallback
import ralbenor.com.au.ralbenor.util.getStatus

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    @Inject
    lateinit var referrerHandler: ReferrerHandler
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Whatever result code FastCheck returns, the splash moves on to HomeActivity with
     * isHandleData false, so the launch intent's action and data are not forwarded.
     */
    private val fastCheckLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 923) {
            navigateToHome(false)
        } else {
            navigateToHome(false)
        }
    }
    private val inVenueLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        navigateToHome(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that the window and any views created
        // during onCreate use it.
        setTheme(R.style.Theme_Ralbenor)
        super.onCreate(savedInstanceState)
        val state = getStatus(this)
        Analytics.trackDeviceInfo(state)
        // When the first element is true, no session or UI is set up: the user only sees the
        // dialog, and the activity finishes when they press OK.
        if (state.first) {
            showErrorDialog(state.second)
        } else {
            viewModel.initializeUserSession()
            FirebaseMessagingService.createChannelsIfNeeded(this)
            setContent {
                // The package name decides the surface colour: transparent when it contains this
                // text, otherwise swatch5. The same flag is passed to the nav graph.
                val isMotorpoint = packageName.contains("motorpointarenanottingham")
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = if (isMotorpoint) Color.Transparent else swatch5
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        val navController = rememberNavController()
                        NavHost(
                            navController = navController,
                            startDestination = SplashNavGraph.SplashLoading.route
                        ) {
                            // handleReferrer is passed as a callback so routes inside the splash
                            // graph can start the routing step themselves.
                            splashNavGraph(navController, isMotorpoint, viewModel, ::handleReferrer)
                        }
                    }
                }
            }
        }
    }

    /**
     * With isHandleData true, the launch intent's action and data URI are copied to HomeActivity.
     * The extras are copied in every case.
     */
    private fun navigateToHome(isHandleData: Boolean) {
        val mainIntent = Intent(this@SplashScreenActivity, HomeActivity::class.java)
        if (isHandleData) {
            mainIntent.action = if (intent == null) null else intent.action
            mainIntent.data = if (intent == null) null else intent.data
        }
        mainIntent.putExtras(intent)
        startActivity(mainIntent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing after starting HomeActivity removes the splash from the back stack, so
        // pressing Back does not return to it.
        finish()
    }

    /**
     * A venue code from the referrer handler opens FastCheck. If no referrer is found, the view
     * model routes the launch intent's data URI to FastCheck, InVenue or home.
     */
    private fun handleReferrer() {
        referrerHandler.handleUrlReferrer(this, object : ReferrerHandlerCallback {
            override fun onVenueCodeReceived(venueCode: String) {
                openFastCheck(venueCode)
            }

            override fun onReferrerNotFound() {
                val data = intent?.data
                Log.e("deeplink", "-> $data")
                viewModel.handleDeepLink(
                    data = data,
                    navigateToFastCheck = { openFastCheck(it) },
                    navigateToInVenue = { openInVenue(it) },
                    navigateToMainActivity = {navigateToHome(it)}
                )
            }
        })
    }

    /**
     * Called by LocationServicesPermissionFragment when its location step ends, granted or not:
     * the same continuation as the Compose location permission route.
     */
    fun continueAfterLocationPermission() {
        // Onboarding is marked complete before routing starts, so this runs whether or not
        // location permission was granted.
        viewModel.markOnboardingComplete()
        handleReferrer()
    }

    private fun showErrorDialog(errorCode: String) {
        // Because the dialog is not cancelable, Back or an outside tap cannot dismiss it. Only OK
        // closes it, and OK finishes the activity.
        val alert = AlertDialog.Builder(this)
            .setMessage(getString(R.string.device_security_alert, errorCode))
            .setCancelable(false)
            .setPositiveButton(R.string.ralbenor_ok) { _, _ ->
                finish()
            }.create()
        alert.show()
    }

    private fun openFastCheck(param: String) {
        val intent = Intent(this, FastCheckActivityV2::class.java)
        // The value passed to FastCheck is stored under the "fastcheck_url" extra. InVenue
        // receives its value under "in_venue_url" instead.
        intent.putExtra("fastcheck_url", param)
        fastCheckLauncher.launch(intent)
    }

    private fun openInVenue(param: String) {
        val intent = Intent(this, InVenueActivity::class.java)
        intent.putExtra("in_venue_url", param)
        inVenueLauncher.launch(intent)
    }
}
