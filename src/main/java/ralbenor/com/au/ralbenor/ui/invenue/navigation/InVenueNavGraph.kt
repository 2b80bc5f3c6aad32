/*
 * Defines the routes and composable destinations of an in-venue purchase flow, and wires each
 * screen's callbacks to navigation. One InVenueDetailsViewModel is handed to the loading, details,
 * confirm and fail screens, so they share its state. The flow runs from sign-in to loading, then
 * details and confirm, and ends on a success or failure screen. Sign-in, loading and the confirm
 * step each remove earlier entries from the back stack, so Back cannot return to a finished step.
 * Completion, Google Pay and upgrade actions are passed out to the caller through lambdas.
 */
package ralbenor.com.au.ralbenor.ui.invenue.navigation

import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueConfirmScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueDetailsScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueFailPaymentScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueLoadingScreen
import ralbenor.com.au.ralbenor.ui.invenue.screen.InVenueSuccessScreen
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel
import ralbenor.com.au.ralbenor.ui.user.compose.ConsentsManagementScreen
import ralbenor.com.au.ralbenor.ui.user.compose.ForgotPasswordScreen
import ralbenor.com.au.ralbenor.ui.user.compose.SignInScreen

/**
 * Each object's route string is the key both for registering a destination below and for
 * navigating to it, so routes must stay unique.
 */
sealed class InVenueNavGraph(val route: String) {

    data object InVenueLoadingScreen : InVenueNavGraph("inVenueLoadingScreen")

    data object SignInScreen : InVenueNavGraph("signInScreen")
    data object ForgotPasswordScreen : InVenueNavGraph("forgotPasswordScreen")

    data object InVenueMainScreen : InVenueNavGraph("inVenueMainScreen")
    data object InVenueConfirmScreen : InVenueNavGraph("inVenueConfirmScreen")
    data object InVenueSuccessScreen : InVenueNavGraph("inVenueSuccessScreen")
    data object InVenueFailPaymentScreen : InVenueNavGraph("inVenueFailPaymentScreen")

    data object ConsentsManagementScreen : InVenueNavGraph("consentsManagementScreen")
}

/**
 * Registers destinations only, so the caller's NavHost must choose the start route. navController
 * must belong to that same host, because every callback navigates or pops on it.
 */
fun NavGraphBuilder.inVenueNavGraph(
    viewModel: InVenueDetailsViewModel,
    navController: NavHostController,
    onInVenueTransactionCompleted: () -> Unit,
    onPayWithGooglePay: () -> Unit,
    onClickCompleteUpgrade: () -> Unit,
    ) {

    composable(InVenueNavGraph.InVenueLoadingScreen.route) {
        InVenueLoadingScreen(viewModel = viewModel, onCompleteLoading = {
            navController.navigate(InVenueNavGraph.InVenueMainScreen.route) {
                // Removing the loading entry inclusively means Back from the details screen leaves
                // the flow instead of showing loading again.
                popUpTo(InVenueNavGraph.InVenueLoadingScreen.route) {
                    inclusive = true
                }
            }
        })
    }

    composable(InVenueNavGraph.InVenueMainScreen.route){
        InVenueDetailsScreen(
            viewModel = viewModel,
            onCompleteTransaction = { onInVenueTransactionCompleted() },
            onNavigateToConfirmationScreen = {
                navController.navigate(InVenueNavGraph.InVenueConfirmScreen.route)
            }
        )
    }
    composable(InVenueNavGraph.InVenueConfirmScreen.route){
        InVenueConfirmScreen(
            viewModel = viewModel,
            onBackPressed = {
                navController.popBackStack()
            },
            onClickBuyWithGPay = { onPayWithGooglePay() },
            onClickCompleteUpgrade = { onClickCompleteUpgrade() },
            onCompleteTransaction = {isSuccess ->
                // Clear the back stack up to and including the start destination
                if(isSuccess) {
                    navController.navigate(InVenueNavGraph.InVenueSuccessScreen.route) {
                        // With the start destination and everything above it popped, the result
                        // screen is the only entry on the stack. Back then exits rather than
                        // returning to confirm with a finished payment.
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                }else{
                    // Failure uses the same stack clearing as success, so either result screen
                    // ends the flow the same way.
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
        InVenueSuccessScreen(onCompleteTransaction = { onInVenueTransactionCompleted() })
    }
    composable(InVenueNavGraph.InVenueFailPaymentScreen.route) {
        // The message is read once from upgradeStateFlow's current value when the screen composes.
        // It is not collected, so later changes to the error do not recompose this screen.
        InVenueFailPaymentScreen(
            message = viewModel.upgradeStateFlow.value.errorAPIUpgrade,
            onCompleteTransaction = { onInVenueTransactionCompleted() }
        )
    }
    composable(route = InVenueNavGraph.SignInScreen.route) {
        // The email argument gets a fixed string resource, so the same text appears on every
        // sign-in.
        SignInScreen(
            email = stringResource(R.string.sign_in_information_in_venue),
            onSignInSuccess = {
                navController.navigate(InVenueNavGraph.InVenueLoadingScreen.route) {
                    // After sign-in, the sign-in entry is removed, so Back from loading or details
                    // does not reopen it.
                    popUpTo(InVenueNavGraph.SignInScreen.route) {
                        inclusive = true
                    }
                }
            },
            onNavigateToForgotPasswordScreen = {
                navController.navigate(InVenueNavGraph.ForgotPasswordScreen.route)
            },
            onNavigateToConsentScreen = {
                navController.navigate(InVenueNavGraph.ConsentsManagementScreen.route)
            }
        )
    }
    // Consent and forgot-password screens are pushed on top of sign-in and go back to it by
    // popping.
    composable(route = InVenueNavGraph.ConsentsManagementScreen.route) {
        ConsentsManagementScreen(
            onBackClicked = { navController.popBackStack() },
        )
    }
    composable(route = InVenueNavGraph.ForgotPasswordScreen.route) {
        ForgotPasswordScreen(
            onBackClicked = { navController.popBackStack() },
        )
    }
}
