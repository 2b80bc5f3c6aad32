/*
 * Holds three white icon composables, for back, share and play video, as lambdas stored in a
 * singleton object and handed out through getters. Each lambda is created once when the object
 * initializes, so every getter call returns the same instance.
 */
package ralbenor.com.au.ralbenor.ui.shows.item

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("TooManyFunctions", "UndocumentedPublicClass", "UndocumentedPublicFunction")
object ShowsCollapsingTopBarIcons {

    fun getShareIcon(): @Composable () -> Unit {
        @Suppress("MaxLineLength")
        return shareIcon
    }

    fun getPlayVideoIcon(): @Composable () -> Unit {
        @Suppress("MaxLineLength")
        return playVideoIcon
    }

    fun getBackIcon(): @Composable () -> Unit {
        return backIcon
    }

    /**
     * The AutoMirrored back arrow flips in right-to-left layouts; share and play are not mirrored.
     */
    @Suppress("detekt", "MaxLineLength")
    private val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }


    @Suppress("detekt", "MaxLineLength")

   private val shareIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Default.Share,
                contentDescription = "Share",
                tint = Color.White
            )
        }

    /**
     * Only the play icon sets a size: 20dp, smaller than the 24dp default the other two icons use.
     */
    @Suppress("detekt", "MaxLineLength")
    private val playVideoIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Default.PlayArrow,
                contentDescription = "Play Video",
                tint = Color.White,
                modifier = Modifier.size(20.dp)
            )
        }


}
