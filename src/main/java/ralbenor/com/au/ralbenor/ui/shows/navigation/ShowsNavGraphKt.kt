/*
 * Registers the show-details screen as a destination in a Compose navigation graph under the
 * ShowDetails route string. The caller supplies a ready view model and the back, share and
 * play-video callbacks, which are handed unchanged to ShowDetailsScreen.
 */
package ralbenor.com.au.ralbenor.ui.shows.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ralbenor.com.au.ralbenor.ui.shows.screen.ShowDetailsScreen
import ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel

fun NavGraphBuilder.registerShowDetailsRoute(
    navController: NavHostController,
    viewModel: ShowDetailsViewModel,
    onBackClicked: () -> Unit,
    onShareClicked: (CharSequence) -> Unit,
    onPlayVideoClicked: (String) -> Unit
) {
    composable(
        route = ShowsNavGraph.ShowDetails.route,
    ) {
        ShowDetailsScreen(
            viewModel = viewModel,
            onBackClicked = onBackClicked,
            onShareClicked = onShareClicked,
            onPlayVideoClicked = onPlayVideoClicked,
        )
    }
}
