/*
 * Shows a confirmation dialog as a dimmed full-screen overlay with a centred white card holding a
 * heading with an icon, a dotted divider, a message and two buttons. TicketConfirmDialog owns
 * visibility and animation, while TicketConfirmContentItem only lays out the card from the values
 * passed down. Two nested animations run: the scrim fades with the caller's `visible` flag, and
 * the card scales and fades with an internal flag that follows it one effect later. The dialog
 * never hides itself, so the caller must set `visible` to false from its own continue or cancel
 * handlers.
 */
package ralbenor.com.au.ralbenor.ui.tickets.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.RalbenorOutlinedButton

/**
 * Lays out the card body; when both `message` and `annotatedMessage` are null, no message text is
 * drawn and only the surrounding spacers remain.
 */
@Composable
private fun TicketConfirmContentItem(
    heading: String,
    message: String?,
    annotatedMessage: AnnotatedString?,
    iconRes: Int,
    primaryButtonText: String,
    secondaryButtonText: String,
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit,
    iconColor: Color = swatch5,
    buttonColor: Color = swatch12
) {
    // The card takes 90% of the width it is given, so it stays inset from the screen edges inside
    // the centred list.
    Card(
        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, swatch8),
        modifier = Modifier
            .fillMaxWidth(0.9f)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Heading
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets a long heading wrap onto several lines while the 20dp icon stays
                // pinned to the right end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = heading,
                    color = swatch5,
                    textAlign = TextAlign.Start,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
                // Color.Transparent works as a marker for drawing the icon in its own colours.
                // Tinting with a transparent colour under the default SrcIn blend would make the
                // icon invisible, so the else branch leaves the colour filter off.
                if(iconColor != Color.Transparent) {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = "Ticket Icon",
                        modifier = Modifier
                            .size(20.dp),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(iconColor)
                    )
                } else {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = "Ticket Icon",
                        modifier = Modifier
                            .size(20.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            DottedDivider(
                color = swatch8,
                thickness = 2.dp,
                topPadding = 8.dp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Message
            message?.let {
                // If `message` is non-null, this let returns Unit, which is non-null, so the elvis
                // branch below is skipped. The plain message therefore wins whenever both texts
                // are supplied.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = it,
                    color = swatch5,
                    textAlign = TextAlign.Start,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                )
            }
                // Annotated message, used only when there is no plain message
                ?: annotatedMessage?.let {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                        color = swatch5,
                        textAlign = TextAlign.Start,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily,
                    )
                }

            // The 30dp gap separates the message from the buttons; with no message, it follows the
            // 16dp spacer directly.
            Spacer(modifier = Modifier.height(30.dp))

            // The two buttons share the row equally through weight(1f), with cancel on the left
            // and continue on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                RalbenorOutlinedButton(
                    onClick = onCancelClick,
                    text = secondaryButtonText,
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    color = swatch5,
                    cornerRadius = 10
                )
                // `buttonColor` goes to the button's `contentColor` parameter; how RalbenorButton
                // uses that colour is defined there.
                RalbenorButton(
                    onClick = onContinueClick,
                    text = primaryButtonText,
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    contentColor = buttonColor,
                    cornerRadius = 10
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

/**
 * Public entry point; `modifier` is applied to the full-screen scrim rather than to the card.
 */
@Composable
fun TicketConfirmDialog(
    visible: Boolean,
    modifier: Modifier,
    title: String,
    message: String? = null,
    annotatedMessage: AnnotatedString? = null,
    iconRes: Int,
    primaryButtonText: String = stringResource(id = R.string.continue_button),
    secondaryButtonText: String = stringResource(id = R.string.cancel_button),
    onContinueClick: () -> Unit,
    onCancelClick: () -> Unit,
    iconColor: Color = swatch5,
    buttonColor: Color = swatch12
) {

    // Starts false even if `visible` is already true on first composition. The inner
    // AnimatedVisibility therefore sees a false-to-true change and plays its scale-in, instead of
    // the card appearing at full size straight away.
    var dialogVisible by remember { mutableStateOf(false) }
    // Keyed on `visible`, so it re-runs on each change. Example: when `visible` becomes true, the
    // scrim starts fading in during this composition, and the card begins scaling in after the
    // effect sets the flag. When `visible` becomes false, the outer exit starts at once and the
    // inner flag follows.
    LaunchedEffect(visible) {
        dialogVisible = visible
    }

    AnimatedVisibility(
        visible = visible, enter = fadeIn(), exit = fadeOut()
    ) {
        // Half-transparent black covers everything behind the dialog. Taps on it do nothing, so
        // tapping outside the card does not dismiss the dialog.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(0.5f))
                // this clickable prevents clicks from propagating onto components behind the dialog
                .clickable(
                    indication = null, interactionSource = remember { MutableInteractionSource() }
                ) {},
        ) {
            AnimatedVisibility(
                visible = dialogVisible,
                enter = scaleIn() + fadeIn(),
                exit = scaleOut() + fadeOut(),
            ) {
                // A lazy list centres the card vertically and lets it scroll if it is taller than
                // the screen. The 58dp bottom padding shifts the centred card upward by half that
                // amount.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 58.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The list always holds exactly one item, the card itself.
                    item {
                        // Content
                        TicketConfirmContentItem(
                            heading = title,
                            message = message,
                            annotatedMessage = annotatedMessage,
                            iconRes = iconRes,
                            primaryButtonText = primaryButtonText,
                            secondaryButtonText = secondaryButtonText,
                            onContinueClick = onContinueClick,
                            onCancelClick = onCancelClick,
                            iconColor = iconColor,
                            buttonColor = buttonColor
                        )
                    }
                }
            }
        }
    }
}
