/*
 * Drives a splash-screen step that makes sure device location settings and location permissions
 * are in place before handing control back to the host SplashScreenActivity. The secondary button
 * first checks settings against a location request. Success, or a return from the resolution
 * dialog or the system settings screen, leads to the permission check. That check either continues
 * at once or asks for the missing permissions, and the permission callback then continues. The
 * primary button skips all checks and continues directly.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import javax.inject.Inject
import ralbenor.com.au.ralbenor.databinding.FragmentSplashScreenLocationServicesBinding
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.home.viewmodels.UserLocationLiveData

class LocationServicesPermissionFragment : Hilt_LocationServicesPermissionFragment<FragmentSplashScreenLocationServicesBinding>() {

    /**
     * Assigned in onViewCreated before the button listeners are set, so it is always ready when a
     * click reads it.
     */
    private lateinit var settingsClient: SettingsClient

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Built once per fragment instance and reused by every settings check.
     */
    private val locationRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(UserLocationLiveData.fastRequest())
        .build()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashScreenLocationServicesBinding =
        FragmentSplashScreenLocationServicesBinding::inflate

    /**
     * Both the resolution dialog and the system location settings screen report back under
     * REQUEST_CHECK_SETTINGS. The result code is not read, so permissions are checked whether or
     * not the user changed anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            requestLocationPermissions()
        }
    }

    /**
     * Both permission requests use the same code, and the flow continues whatever grantResults
     * contains, so a denial does not stop the splash sequence here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_FINE_LOCATION -> {
                (activity as SplashScreenActivity).continueAfterLocationPermission()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Construct a SettingsClient using Context.
        settingsClient = LocationServices.getSettingsClient(requireActivity())

        binding.secondaryButton.setOnClickListener {
            checkLocationSettings(it)
        }

        binding.primaryButton.setOnClickListener {
            proceedToNextScreen(it)
        }
    }

    /**
     * The listeners are bound to the activity, so they are removed when it stops.
     */
    private fun checkLocationSettings(it: View) {
        settingsClient.checkLocationSettings(locationRequest)
            .addOnSuccessListener(requireActivity()) {
                requestLocationPermissions()
            }
            .addOnFailureListener(requireActivity()) { e ->
                when ((e as ApiException).statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        val rae = e as ResolvableApiException
                        rae.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS)
                    } catch (sie: IntentSender.SendIntentException) {
                        // here need ignore this error
                    }
                    // When no in-app dialog can fix the settings, the system location settings
                    // screen is opened instead. It reuses REQUEST_CHECK_SETTINGS so that its
                    // return also triggers the permission check. Any other status code leaves the
                    // screen unchanged.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), REQUEST_CHECK_SETTINGS)
                }
            }
    }

    /**
     * Skips both the settings check and the permission request.
     */
    private fun proceedToNextScreen(it: View) {
        (activity as SplashScreenActivity).continueAfterLocationPermission()
    }

    /**
     * Distinct request codes let onActivityResult and onRequestPermissionsResult recognise their
     * own callbacks.
     */
    companion object {

        private const val REQUEST_CHECK_SETTINGS = 2345

        private const val PERMISSIONS_REQUEST_FINE_LOCATION = 1234
    }

    /**
     * Requires the host to be SplashScreenActivity, since the continue paths cast to it.
     */
    private fun requestLocationPermissions() {
        val permissionAccessFineLocationApproved = ContextCompat
            .checkSelfPermission(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED

        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let {
            // From Android 10 (API 29) background location is a separate permission, so it is
            // checked only there. For example, on API 30 with fine granted but background denied,
            // only background is requested. On API 28 with fine granted, the flow continues at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (permissionAccessFineLocationApproved) {
                    val backgroundLocationPermissionApproved = ContextCompat
                        .checkSelfPermission(
                            requireContext(),
                            "android.permission.ACCESS_BACKGROUND_LOCATION"
                        ) == PackageManager.PERMISSION_GRANTED

                    if (backgroundLocationPermissionApproved)
                        (it as SplashScreenActivity).continueAfterLocationPermission()
                    else
                        ActivityCompat.requestPermissions(requireActivity(), arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"), PERMISSIONS_REQUEST_FINE_LOCATION)
                } else {
                    // Fine & Background Location Permissions
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"),
                        PERMISSIONS_REQUEST_FINE_LOCATION
                    )
                }
            } else if (!permissionAccessFineLocationApproved) {
                //  Foreground Location Permission
                ActivityCompat.requestPermissions(requireActivity(), arrayOf("android.permission.ACCESS_FINE_LOCATION"), PERMISSIONS_REQUEST_FINE_LOCATION)
            } else {
                (it as SplashScreenActivity).continueAfterLocationPermission()
            }
        }
    }
}
