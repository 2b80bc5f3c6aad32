/*
 * Shows a confirmation panel after a ticket exchange. It holds a title, a success icon, a
 * confirmation line, a note about removing old Google Wallet passes, and a button that calls
 * onViewNewTicketsClick. The isVisible flag fades the whole panel in and out. Every text and the
 * button take the same color parameter, which defaults to swatch5.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.exchange

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.compose.RalbenorOutlinedButton

/**
 * The caller owns visibility through isVisible. The only action reported back is the button press.
 */
@Composable
fun SuccessExchangeItem(
    isVisible: Boolean,
    color: Color = swatch5,
    onViewNewTicketsClick: () -> Unit
) {
    // When isVisible turns false, the panel fades out before it leaves the composition, rather
    // than vanishing at once.
    AnimatedVisibility(visible = isVisible, enter = fadeIn(), exit = fadeOut()) {
        // The empty click handler with no indication takes taps on the panel without a ripple.
        // This stops taps from reaching whatever lies behind it. The interaction source is
        // remembered so the same one is kept across recompositions.
        Column(
            modifier = Modifier
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {/*ignore*/ },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The title is the largest and boldest text and sits 20dp below the top of the panel.
            Text(
                text = "Exchange Ticket",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = color,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )

            // A fixed 40dp gap separates the title from the icon, with a matching 40dp top padding
            // below the icon.
            Spacer(modifier = Modifier.height(40.dp))

            // The content description gives screen readers a label for the icon.
            Image(
                painter = painterResource(id = R.drawable.ic_success),
                contentDescription = "Success",
                modifier = Modifier.size(80.dp)
            )

            Text(
                text = "Your tickets have been exchanged",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                color = color,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )

            // This note tells the user that passes for the original tickets stay in Google Wallet
            // until they delete them.
            Text(
                text = "Your order history has been updated. If you added your original tickets to Google Wallet, they will need to be manually deleted as guidelines do not allow us to remove them on your behalf. You can then add your new tickets.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )

            // This 30dp gap separates the text block from the button.
            Spacer(modifier = Modifier.height(30.dp))

            // The button fills the width at a fixed 48dp height, and its corner radius is passed
            // as a plain number.
            RalbenorOutlinedButton(
                onClick = onViewNewTicketsClick,
                text = "View your new tickets",
                color = color,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                cornerRadius = 10)
        }
    }
}
