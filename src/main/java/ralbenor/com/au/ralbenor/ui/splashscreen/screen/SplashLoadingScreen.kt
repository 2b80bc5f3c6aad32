package ralbenor.com.au.ralbenor.ui.splashscreen.screen

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch3
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem
import ralbenor.com.au.ralbenor.ui.splashscreen.navigation.SplashNavGraph
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashUiState
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel

/**
 * Centres a 100dp-wide logo inside a 140dp progress ring. The Box draws children in order, so the
 * ring sits on top, leaving a 20dp margin on each side of the logo.
 */
@Composable
private fun LoadingScreen(isDark: Boolean) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Centered image
        Image(
            painter = painterResource(id = R.drawable.ralbenor_logo_small),
            contentDescription = "Application Logo",
            modifier = Modifier.width(100.dp)
        )

        // Circular progress overlay
        CircularProgressIndicator(
            modifier = Modifier.size(140.dp),
            color = if (isDark) swatch16 else swatch3,
            strokeWidth = 3.dp
        )
    }
}

@Composable
fun SplashLoadingScreen(isDark: Boolean, onCompleteOnboarding: () -> Unit, navController: NavController, viewModel: SplashViewModel) {
    // Each new state recomposes this function and restarts the effect keyed on uiState below.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so this runs once each time the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadConfig()
    }

    // This block reruns whenever uiState changes, but only ConfigSuccess acts on it. The
    // permission is read from the current context at the moment success arrives.
    LaunchedEffect(uiState) {
        if (uiState is SplashUiState.ConfigSuccess) {
            val isPermissionGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            // Onboarding is checked before permission, so onboarding wins even without location
            // access. The first two branches call the same callback. Navigation to the permission
            // screen happens only when onboarding is not due and fine location is not granted.
            if (viewModel.shouldShowOnboarding()) {
                onCompleteOnboarding()
            } else if (isPermissionGranted) {
                onCompleteOnboarding()
            } else {
                // The inclusive popUpTo removes this loading destination from the back stack, so
                // going back from the permission screen cannot return here and reload.
                navController.navigate(route = SplashNavGraph.LocationPermission.route) {
                    popUpTo(SplashNavGraph.SplashLoading.route) { inclusive = true }
                }
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Error content with a retry action, otherwise the loading indicator
        if (uiState is SplashUiState.Error) {
            // Retry calls loadConfig directly. The spinner reappears only once the view model
            // moves the state away from Error.
            SplashErrorScreen(isDark = isDark, onRetry = {viewModel.loadConfig()})
        } else {
            LoadingScreen(isDark = isDark)
        }


        // Legal text pinned to the bottom
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            // The footer uses the same colour rule as the error text, so it stays readable over
            // either background.
            CopyrightFooterItem(if (isDark) swatch16 else Color.White)
        }
    }
}
