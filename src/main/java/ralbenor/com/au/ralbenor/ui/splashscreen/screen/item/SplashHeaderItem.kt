/*
 * Draws the splash header: a full-width column padded below the status bar, holding a 100 dp box
 * that centres the header drawable. The single flag chooses how the logo is drawn. With onboarding
 * enabled it keeps its own colours; otherwise a colour filter tints it white.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.screen.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ralbenor.com.au.ralbenor.R

@Composable
fun SplashHeaderItem(
    isOnboardingEnabled: Boolean,
) {
    // The status-bar inset padding keeps the 100 dp box below the status bar instead of behind it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // Both branches load the same drawable with the same content description, so only the
            // white tint differs between them.
            if (isOnboardingEnabled) {
                Image(
                    painter = painterResource(R.drawable.header_icon),
                    contentDescription = "App Logo"
                )
            } else {
                // Tinted logo
                Image(
                    painter = painterResource(R.drawable.header_icon),
                    contentDescription = "App Logo",
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
