/*
 * Shows a show-details screen built with Compose. onCreate sets the theme, reads the url, title
 * and image from intent extras, and closes at once if the url is empty. Otherwise it passes the
 * three values to the view model and hosts a single-route NavHost. That route's back, share and
 * play actions map to finish, a share chooser and an ACTION_VIEW intent.
 */
package ralbenor.com.au.ralbenor.ui.shows

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ui.shows.navigation.ShowsNavGraph
import ralbenor.com.au.ralbenor.ui.shows.navigation.registerShowDetailsRoute
import ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel

@AndroidEntryPoint
class ShowDetailsActivityV2 : Hilt_ShowDetailsActivityV2() {

    private val viewModel: ShowDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the theme applies to the window.
        setTheme(R.style.Theme_ShowDetailsV2)

        super.onCreate(savedInstanceState)

        // Missing extras become "", so only the url decides whether to continue; the title and
        // image may be empty.
        val showDetailsUrl = intent.getStringExtra(SHOW_DETAILS_URL) ?: ""
        val showTitle = intent.getStringExtra(SHOW_TITLE) ?: ""
        val showImageUrl = intent.getStringExtra(SHOW_IMAGE_URL) ?: ""

        if (showDetailsUrl.isEmpty()) {
            finish()
            // Returning here skips the view model update and setContent for the finishing
            // activity.
            return
        }

        // Runs on every onCreate, including after recreation, so the view model gets the same
        // values again.
        viewModel.updateShowInfo(showDetailsUrl, showTitle, showImageUrl)

        setContent {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.White,
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Remembered so the same controller survives recomposition.
                    val navController = rememberNavController()

                    NavHost(
                        navController = navController,
                        startDestination = ShowsNavGraph.ShowDetails.route,
                    ) {
                        registerShowDetailsRoute(
                            navController = navController,
                            viewModel = viewModel,
                            onBackClicked = { finish() },
                            onShareClicked = { text: CharSequence ->
                                shareText(text)
                            },
                            onPlayVideoClicked = { url: String -> openUrl(url) }
                        )
                    }
                }
            }
        }
    }

    private fun shareText(text: CharSequence) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        // The chooser has no title, so the system's default prompt is shown.
        val shareIntent = Intent.createChooser(sendIntent, null)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    private fun openUrl(url: String) {
        // The url goes through Uri.parse unchanged, and the system picks the app that opens it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /**
         * Keys callers use when launching this activity; only SHOW_DETAILS_URL must be non-empty.
         */
        const val SHOW_DETAILS_URL = "ShowDetailsUrl"
        const val SHOW_TITLE = "ShowTitle"
        const val SHOW_IMAGE_URL = "ShowImageUrl"
    }
}
