/*
 * Names the navigation routes for the show-details flow as sealed objects.
 */
package ralbenor.com.au.ralbenor.ui.shows.navigation

sealed class ShowsNavGraph(val route: String) {

    data object ShowDetails : ShowsNavGraph(route = "showDetails")
}
