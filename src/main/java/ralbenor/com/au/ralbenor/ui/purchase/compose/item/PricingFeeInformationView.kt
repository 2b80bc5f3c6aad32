/*
 * Draws a collapsible "Pricing and fee information" section. A clickable header with a round arrow
 * badge asks to toggle the section, and the fee message, with the service and handling fee values
 * filled in, fades in below it when the section is open. The view holds no expanded state of its
 * own: the caller passes `expanded` in and gets the requested new value back through
 * `onClickExpand`, so nothing changes on screen until the caller recomposes with the new flag.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch3
import ralbenor.com.au.ralbenor.compose.swatch8

@Composable
fun PricingFeeInformationView(
    modifier: Modifier,
    serviceFee: String,
    handlingFee: String,
    expanded: Boolean,
    onClickExpand: (Boolean) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The whole header row is the tap target, and `indication = null` turns off the ripple.
        // The click lambda is remembered with both `onClickExpand` and `expanded` as keys, so it
        // is rebuilt whenever either changes. Without `expanded` as a key, the cached lambda would
        // keep sending the negation of the first value it saw, for example `true` on every tap.
        Row(
            Modifier
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(onClickExpand, expanded) {
                        { onClickExpand(!expanded) }
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "Pricing and fee information",
                color = Color.Black,
                fontSize = 13.sp,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Normal
            )

            // A 16dp swatch3 circle centres a 15dp white arrow. The arrow points up while expanded
            // and down while collapsed, so it matches the direction the next tap will move the
            // section.
            Column(
                modifier = Modifier
                    .size(16.dp)
                    .background(swatch3, CircleShape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = "Expand",
                    modifier = Modifier.size(15.dp),
                    tint = Color.White
                )
            }
        }
        // The 8dp gap, 1dp full-width swatch8 divider and 20dp gap below the header show whether
        // the section is expanded or collapsed.
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(swatch8)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Only this block depends on `expanded`; it fades in on enter and fades out on exit.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column {
                // The resource string must contain the literal tokens {serviceFee} and
                // {handlingFee}, and every occurrence of each is replaced. A token missing from
                // the string is simply not filled. For example, "Service fee {serviceFee}" with
                // "$2.50" becomes "Service fee $2.50".
                Text(
                    text = stringResource(R.string.service_fee_message)
                        .replace("{serviceFee}", serviceFee)
                        .replace(
                            "{handlingFee}",
                            handlingFee
                        ),
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Normal
                )

                // These spacers and the divider repeat the header's divider pattern to close off
                // the expanded content, and they hide together with it.
                Spacer(modifier = Modifier.height(20.dp))
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(swatch8)
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
