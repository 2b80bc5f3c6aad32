package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.BlueOutlinedButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch6
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem

@Composable
fun TicketsUnavailableScreen(onClickBrowseOtherEvent: () -> Unit) {

    // The Box has no size modifier of its own, so its size comes from the first Column's
    // fillMaxSize. That gives the footer's BottomCenter alignment the whole screen to align
    // against.
    Box(
            contentAlignment = Alignment.Center
    ) {
        // Centring on both axes keeps icon, message and button together as one group in the
        // middle, and the white background covers the full area behind it.
        Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tint colour filter replaces the drawable's own colours with one fixed colour and
            // keeps its transparency.
            Image(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = "Calendar Icon",
                    modifier = Modifier.size(48.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF822642))
            )
            // The gaps of 20dp before the message and 30dp before the button separate the three
            // parts of the group.
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                    text = "Tickets are currently unavailable",
                    color = swatch6,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(30.dp))
            BlueOutlinedButton(
                    text = "Browse other events",
                    onClick = { runCallback(onClickBrowseOtherEvent) }
            )
        }
        // Legal text pinned to the bottom, above the navigation bar
        Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .windowInsetsPadding(WindowInsets.navigationBars),
        ) {
            CopyrightFooterItem()
        }
    }
}

/**
 * This just invokes the action. Being a private top-level function, it is visible only in this
 * file.
 */
private fun runCallback(action: () -> Unit) = action()
