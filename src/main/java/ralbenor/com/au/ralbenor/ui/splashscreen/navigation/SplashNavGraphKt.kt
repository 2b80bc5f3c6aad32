/*
 * Adds the two splash destinations to a navigation graph, and both share one view model and one
 * completion callback. The same isLoading flag feeds both screens.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ralbenor.com.au.ralbenor.ui.splashscreen.screen.LocationPermissionScreen
import ralbenor.com.au.ralbenor.ui.splashscreen.screen.SplashLoadingScreen
import ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel

/** Registers the splash loading and location permission destinations. */
fun NavGraphBuilder.splashNavGraph(
    navController: NavHostController,
    isLoading: Boolean,
    viewModel: SplashViewModel,
    onSplashTransactionCompleted: () -> Unit,
) {
    // This screen gets the navController and view model, and its completion goes straight to the
    // callback.
    composable(
        route = SplashNavGraph.SplashLoading.route,
        content = {
            SplashLoadingScreen(
                isDark = isLoading,
                onCompleteOnboarding = { onSplashTransactionCompleted() },
                navController = navController,
                viewModel = viewModel,
            )
        }
    )
    // Marks onboarding complete on the view model before calling the callback, so the flag is
    // already set when the host reacts.
    composable(
        route = SplashNavGraph.LocationPermission.route,
        content = {
            LocationPermissionScreen(
                isLocationEnabled = isLoading,
                onCompleteOnboarding = {
                    viewModel.markOnboardingComplete()
                    onSplashTransactionCompleted()
                }
            )
        }
    )
}
