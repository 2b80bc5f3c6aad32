/*
 * Shows a full-screen, tap-absorbing error overlay that fades in and out with the visible flag. It
 * stacks a close glyph, a title, a message, a retry button and, optionally, a dismiss button in a
 * centred column. Taps are reported only through the two callbacks. The parent decides when to
 * clear visible, since neither button changes it here. backgroundColor is the foreground colour
 * for the glyph, the texts and the dismiss outline, while textColor fills the retry button.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.RalbenorOutlinedButton
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch5

/**
 * onDismissClick can only fire when showDismiss is true, because the dismiss button is not
 * composed otherwise. onRetryClick is always reachable while the overlay is shown.
 */
@Composable
fun TicketErrorItem(
    visible: Boolean,
    title: String,
    message: String,

    backgroundColor: Color = swatch5,

    textColor: Color = swatch12,

    onRetryClick: () -> Unit,
    onDismissClick: () -> Unit,

    showDismiss: Boolean = true
) {


    // When visible becomes false, fadeOut plays first and the content then leaves composition, so
    // the overlay keeps blocking taps until the fade finishes.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {

        // The clickable has an empty handler and a null indication, so it swallows taps without a
        // ripple. remember keeps one interaction source across recompositions. The 0.9 alpha black
        // dims whatever is drawn behind.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.9f))
                // consume clicks so nothing underneath the overlay reacts
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { }
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order sets the geometry: border, then padding, then size gives an 80dp
                // glyph padded out to 100dp, with the 2dp circular ring drawn on the outer 100dp
                // edge. The icon has no click handler of its own.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close ticket error screen",
                    modifier = Modifier
                        .border(2.dp, backgroundColor, CircleShape)
                        .padding(10.dp)
                        .size(80.dp),
                    tint = backgroundColor
                )
                Spacer(modifier = Modifier.height(20.dp))

                // --- title ---
                Text(
                    color = backgroundColor,
                    text = title,
                    modifier = Modifier.fillMaxWidth(0.8f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
                // The gaps run 20dp, 16dp and then 50dp, which sets the buttons apart from the
                // text block above.
                Spacer(modifier = Modifier.height(16.dp))

                // --- message ---
                Text(
                    color = backgroundColor,
                    text = message,
                    modifier = Modifier.fillMaxWidth(0.8f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(50.dp))


                // The buttons and texts share the 0.8 width fraction, so on a 360dp-wide screen
                // each is 288dp wide and they line up. Both buttons are fixed at 48dp tall.
                RalbenorButton(
                    onClick = { onRetryClick() },
                    text = stringResource(R.string.retry),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .height(48.dp),

                    backgroundColor = textColor
                )

                // The spacer sits inside the condition, so hiding dismiss leaves no stray 16dp gap
                // under retry.
                if (showDismiss) {
                    Spacer(modifier = Modifier.height(16.dp))

                    RalbenorOutlinedButton(
                        onClick = { onDismissClick() },
                        text = stringResource(R.string.dismiss),
                        color = backgroundColor,
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .height(48.dp)
                    )
                }
            }
        }
    }
}
