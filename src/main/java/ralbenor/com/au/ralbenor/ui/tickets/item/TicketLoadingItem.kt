/*
 * Shows a full-screen, tap-absorbing loading overlay that fades in and out with the visible flag.
 * An indeterminate spinner circles a tinted ticket image, and a title and message sit below it.
 * Nothing here reports input, so the caller simply flips visible once its work finishes.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch5

/**
 * title and message default to fixed English literals rather than string resources.
 * backgroundColor tints the spinner, the image and both texts.
 */
@Composable
fun TicketLoadingItem(
    visible: Boolean,
    backgroundColor: Color = swatch5,

    title: String = "Please wait",
    message: String = "Preparing your ticket..."
) {

    // On hide, the fade completes before the content leaves composition, so taps stay blocked
    // until then.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {


        // The empty clickable with null indication absorbs taps without a ripple. contentAlignment
        // centres the column vertically, because the column only wraps its height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.9f))
                // consume clicks so nothing underneath the overlay reacts
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            contentAlignment = Alignment.Center
        ) {

            // padding comes before fillMaxWidth, so the width fills what remains inside the 16dp
            // margins, for example 328dp on a 360dp-wide screen.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                /** Progress spinner with the image in its centre */
                Box(
                    contentAlignment = Alignment.Center
                ) {

                    // Without a progress value the indicator is indeterminate and spins
                    // continuously. The 80dp size and 8dp stroke leave room for the 40dp image,
                    // which draws on top because later Box children draw above earlier ones.
                    CircularProgressIndicator(
                        modifier = Modifier.size(80.dp),
                        color = backgroundColor,
                        strokeWidth = 8.dp
                    )

                    // ContentScale.Fit keeps the drawable's aspect ratio within the 40dp height.
                    // The tint recolours it to match the spinner.
                    Image(
                        painter = painterResource(R.drawable.ic_ticket),
                        contentDescription = "image",
                        modifier = Modifier.height(40.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(backgroundColor)
                    )
                }

                Spacer(modifier = Modifier.height(30.dp))


                // maxLines of 2 with an ellipsis caps long titles, so they cannot push the spinner
                // off centre. Short text stays centred through the column's horizontal alignment.
                Text(
                    text = title,
                    color = backgroundColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Spacer(Modifier.height(4.dp))

                // The message repeats the title's two-line cap but uses a smaller, lighter font.
                // The 4dp spacer above keeps it close to the title.
                Text(
                    text = message,
                    color = backgroundColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }


    }
}
