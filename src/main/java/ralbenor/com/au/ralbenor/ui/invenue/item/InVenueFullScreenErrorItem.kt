package ralbenor.com.au.ralbenor.ui.invenue.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem

/**
 * The subMessage default is read through stringResource when the composable runs, so it follows
 * the current resources; callers can pass any other label.
 */
@Composable
fun InVenueFullScreenErrorItem(
    isDarkTheme: Boolean = false,
    message: String,
    subMessage: String = stringResource(id = R.string.invenue_error_button),
    onButtonClick: () -> Unit = {}
) {
    // contentAlignment centres children that set no alignment of their own; the footer column
    // overrides it with BottomCenter.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(swatch5),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both branches draw the same drawable; only the light branch tints it white, while
            // the dark branch keeps the drawable's own colours.
            if (isDarkTheme) {
                Image(
                    painter = painterResource(id = R.drawable.ic_introducing_invenue_logo),
                    contentDescription = "App Logo"
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_introducing_invenue_logo),
                    contentDescription = "App Logo",
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Width is 80% of the column, e.g. 320dp on a 400dp-wide screen, so long messages wrap
            // and keep margins at both sides.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(0.8f),
                color = if (isDarkTheme) swatch16 else Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))
            // RoundedCornerShape(15) is a percentage of the shorter side, so a 40dp-tall button
            // gets 6dp corners; copy changes only the container colour and keeps the other default
            // button colours.
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(15),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = if (isDarkTheme) swatch17 else swatch12
                )
            ) {
                Text(
                    text = subMessage,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
            }
        }
        // Legal text pinned to the bottom, above the navigation bar
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            // The footer uses the same colour as the message text, so both match under each theme.
            CopyrightFooterItem(if (isDarkTheme) swatch16 else Color.White)
        }
    }
}
