/*
 * Route strings for the splash flow; the permission route extends the loading route's path.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.navigation

sealed class SplashNavGraph(
    val route: String,
) {
    data object SplashLoading : SplashNavGraph("splashLoading")

    data object LocationPermission : SplashNavGraph("splashLoading/locationPermission")
}
