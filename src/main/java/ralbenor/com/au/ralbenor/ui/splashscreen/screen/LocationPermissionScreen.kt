/*
 * Shows an onboarding screen that asks the user to turn on location, then checks the device's
 * location settings and requests location permissions before finishing onboarding. Tapping the
 * turn-on button runs the settings check first. On success, missing permissions are requested. A
 * settings failure either opens a system resolution dialog or the location settings screen, or
 * ends onboarding. The skip button and every permission result call the same completion callback.
 * The isLocationEnabled flag only switches the text and icon colours between swatch16 and white.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.screen

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch3
import ralbenor.com.au.ralbenor.ui.home.viewmodels.UserLocationLiveData
import ralbenor.com.au.ralbenor.ui.splashscreen.screen.item.SplashHeaderItem

/**
 * Wires the settings client, the two activity launchers and the completion callback into
 * LocationPermissionUI. The settings check and the permission requests happen only when the user
 * taps the button, never on first composition.
 */
@Composable
fun LocationPermissionScreen(
    isLocationEnabled: Boolean,
    onCompleteOnboarding: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the client and the settings request built from
    // UserLocationLiveData.fastRequest() are created once and kept across recompositions.
    val locationSettingsClient = remember { LocationServices.getSettingsClient(context) }
    val locationSettingsRequest = remember {
        LocationSettingsRequest.Builder().addLocationRequest(UserLocationLiveData.fastRequest()).build()
    }
    // Launches the system dialog that resolves a settings failure. Its result callback is empty,
    // so closing that dialog neither requests permissions nor completes onboarding.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) {
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { onCompleteOnboarding() } // Continue regardless of result
    )

    // Builds the list of permissions still missing and launches one request for all of them. For
    // example, if fine location is not held, it asks for coarse and fine. If fine is held on API
    // 30 without background access, it asks only for background. If nothing is missing, it
    // completes onboarding directly without showing a dialog.
    fun requestPermissions() {
        val permissionsToRequest = mutableListOf<String>()
        // Despite its name, hasCoarse holds whether ACCESS_FINE_LOCATION is granted. Both the
        // first request and the background branch depend on this one check.
        val hasCoarse =
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!hasCoarse) permissionsToRequest.addAll(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        // Background location is added only when fine location is already held and the device is
        // on API 29 (Q) or later. Android handles background access as a separate grant, so a
        // first tap asks for coarse and fine location only.
        if (hasCoarse && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val hasBg = context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!hasBg) permissionsToRequest.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        // An empty list would give the launcher nothing to ask for, so onboarding completes here
        // instead.
        if (permissionsToRequest.isNotEmpty()) {
            permissionLauncher.launch(permissionsToRequest.toTypedArray())
        } else {
            onCompleteOnboarding()
        }
    }

    // The Task listeners do the work. The coroutine only launches the call, and nothing here waits
    // on the task.
    fun checkLocationSettingsAndRequestPermissions() {
        coroutineScope.launch {
            locationSettingsClient.checkLocationSettings(locationSettingsRequest).apply {
                addOnSuccessListener {
                    requestPermissions()
                }
                // Failures are split by ApiException status code. A failure that is not an
                // ApiException has a null status code and falls through to completing onboarding.
                addOnFailureListener { exception ->
                    if ((exception as? ApiException)?.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        // The direct cast is only reached when the status code is
                        // RESOLUTION_REQUIRED.
                        val pendingIntent: PendingIntent = (exception as ResolvableApiException).resolution
                        locationSettingsLauncher.launch(
                            IntentSenderRequest.Builder(pendingIntent).build()
                        )
                    } else if ((exception as? ApiException)?.statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                        // Opens the system location settings screen. This branch neither requests
                        // permissions nor completes onboarding, so the user returns to this
                        // screen.
                        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    } else {
                        onCompleteOnboarding()
                    }
                }
            }
        }
    }

    // Skip bypasses both the settings check and the permission request.
    LocationPermissionUI(
        isLocationEnabled = isLocationEnabled,
        onTurnOnClicked = { checkLocationSettingsAndRequestPermissions() },
        onSkipClicked = { onCompleteOnboarding() }
    )
}

/**
 * Lays out the header, the icon, the title and description, and the turn-on button in a centred
 * column. The skip button is overlaid in the bottom-end corner of the same Box. The
 * isLocationEnabled flag picks swatch16 over white for the icon and the text.
 */
@Composable
fun LocationPermissionUI(
    isLocationEnabled: Boolean,
    onTurnOnClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    modifier: Modifier = Modifier
){
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Drawn first in the Box, so the column and the skip button are painted over it.
        SplashHeaderItem(isOnboardingEnabled = isLocationEnabled)
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_round_location_white),
                contentDescription = "Location Icon",
                tint = if (isLocationEnabled) swatch16 else Color.White
            )
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(id = R.string.location_title),
                color = if (isLocationEnabled) swatch16 else Color.White,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.location_description),
                modifier = Modifier.padding(horizontal = 72.dp),
                color = if (isLocationEnabled) swatch16 else Color.White,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(60.dp))
            // The button keeps white text and a swatch3 container whatever the value of
            // isLocationEnabled.
            Button(
                onClick = onTurnOnClicked,
                modifier = Modifier
                    .width(140.dp)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(15),
                colors = ButtonDefaults.buttonColors().copy(containerColor = swatch3)
            ) {
                Text(
                    text = stringResource(id = R.string.turn_on),
                    color = Color.White,
                )
            }
        }
        // The 8.dp padding is applied before the navigation-bar insets, so the button stays clear
        // of the system navigation bar.
        SkipButton(
            isLocationEnabled,
            onSkipClicked,
            Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp)
                .windowInsetsPadding(WindowInsets.navigationBars)
        )
    }
}

/**
 * Shows the skip label followed by a double-chevron image inside a text button. Both the label and
 * the image take the same swatch16-or-white colour as the rest of the screen.
 */
@Composable
private fun SkipButton(
    isLocationEnabled: Boolean,
    onSkipClicked: () -> Unit,
    modifier: Modifier = Modifier) {
    TextButton(
        onClick = onSkipClicked,
        modifier = modifier
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(id = R.string.skip),
                color = if (isLocationEnabled) swatch16 else Color.White,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_round_double_carrot),
                contentDescription = "Skip enable location",
                colorFilter = ColorFilter.tint(if (isLocationEnabled) swatch16 else Color.White)
            )
        }
    }
}
