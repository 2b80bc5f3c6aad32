package ralbenor.com.au.ralbenor.ui.invenue.navigation

import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueConfirmScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueLoadingScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueSuccessScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.detailsScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.failPaymentScreen
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel
import ralbenor.com.au.ralbenor.ui.user.compose.ConsentsManagementScreen
import ralbenor.com.au.ralbenor.ui.user.compose.ForgotPasswordScreen
import ralbenor.com.au.ralbenor.ui.user.compose.SignInScreen

/**
 * All destinations share the one viewModel passed in, so state set on the details screen is still
 * there on the confirm and failure screens.
 */
fun NavGraphBuilder.inVenueNavGraph(
    viewModel: InVenueDetailsViewModel,
    navController: NavHostController,
    onInVenueTransactionCompleted: () -> Unit,
    onPayWithGooglePay: () -> Unit,
    onClickCompleteUpgrade: () -> Unit,
    ) {

    composable(InVenueNavGraph.InVenueLoadingScreen.route) {
        InVenueLoadingScreen(viewModel = viewModel, onSuccess = {
            navController.navigate(InVenueNavGraph.InVenueMainScreen.route) {
                // Removing the loading screen means Back from the main screen leaves the graph
                // instead of reopening the loader.
                popUpTo(InVenueNavGraph.InVenueLoadingScreen.route) {
                    inclusive = true
                }
            }
        })
    }

    composable(InVenueNavGraph.InVenueMainScreen.route){
        detailsScreen(
            detailsViewModel = viewModel,
            onInVenueTransactionCompleted = { onInVenueTransactionCompleted() },
            onClickCompleteUpgrade = {
                navController.navigate(InVenueNavGraph.InVenueConfirmScreen.route)
            }
        )
    }
    composable(InVenueNavGraph.InVenueConfirmScreen.route){
        InVenueConfirmScreen(
            viewModel = viewModel,
            onClickBack = {
                navController.popBackStack()
            },
            onPayWithGooglePay = { onPayWithGooglePay() },
            onClickCompleteUpgrade = { onClickCompleteUpgrade() },
            onUpgradeTransactionCompleted = {isSuccess ->
                // Clear the back stack up to and including the start destination
                if(isSuccess) {
                    navController.navigate(InVenueNavGraph.InVenueSuccessScreen.route) {
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                }else{
                    // A failed payment clears the stack the same way as a success, so Back cannot
                    // return to the confirm screen.
                    navController.navigate(InVenueNavGraph.InVenueFailPaymentScreen.route) {
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                }
            }
        )
    }
    composable(InVenueNavGraph.InVenueSuccessScreen.route) {
        InVenueSuccessScreen(onClickBackToHome = { onInVenueTransactionCompleted() })
    }
    composable(InVenueNavGraph.InVenueFailPaymentScreen.route) {
        // The error is read once from the StateFlow's current value when this screen composes. It
        // is not collected, so later changes are not shown.
        failPaymentScreen(
            errorMessage = viewModel.upgradeStateFlow.value.errorAPIUpgrade,
            onClickExit = { onInVenueTransactionCompleted() }
        )
    }
    composable(route = InVenueNavGraph.SignInScreen.route) {
        SignInScreen(
            text = stringResource(R.string.sign_in_information_in_venue),
            onSignInSuccess = {
                navController.navigate(InVenueNavGraph.InVenueLoadingScreen.route) {
                    // Removing sign-in from the stack means Back from the loading screen does not
                    // return to sign-in after a successful sign-in.
                    popUpTo(InVenueNavGraph.SignInScreen.route) {
                        inclusive = true
                    }
                }
            },
            onForgotPasswordClick = {
                navController.navigate(InVenueNavGraph.ForgotPasswordScreen.route)
            },
            onConsentsClick = {
                navController.navigate(InVenueNavGraph.ConsentsManagementScreen.route)
            }
        )
    }
    // This screen and forgot password are pushed on top of sign-in, so popping returns there.
    composable(route = InVenueNavGraph.ConsentsManagementScreen.route) {
        ConsentsManagementScreen(
            navigateBack = { navController.popBackStack() },
        )
    }
    composable(route = InVenueNavGraph.ForgotPasswordScreen.route) {
        ForgotPasswordScreen(
            navigateBack = { navController.popBackStack() },
        )
    }
}
