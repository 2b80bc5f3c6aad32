package ralbenor.com.au.ralbenor.ui.invenue.navigation

/**
 * Sealed, so a when over these destinations must cover every object; each object carries its
 * screen's route string.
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
