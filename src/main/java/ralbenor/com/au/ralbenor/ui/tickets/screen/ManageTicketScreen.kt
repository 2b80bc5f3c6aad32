/*
 * Renders the manage-ticket sheet as a bottom panel over a dimmed scrim, driven entirely by its
 * parameters and keeping no state of its own. The scrim fades while the panel slides up from
 * below, and both animations are tied to isShow. Each entry in availableButtons becomes one
 * full-width button whose label and icon come from the private labelFor and iconFor extensions.
 * Every click reports the button type together with the displayStatus that was passed in.
 */
package ralbenor.com.au.ralbenor.ui.tickets.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorButtonWithImage
import ralbenor.com.au.ralbenor.compose.RalbenorOutlinedButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.models.ui.TicketShareDisplayStatus
import ralbenor.com.au.ralbenor.ui.tickets.ManageTicketButtonType

/**
 * Manage sheet for the selected ticket: one button per available action (see getAvailableButtons)
 * and a close button. Tapping the scrim closes it as well. The share button's text and icon
 * depend on the ticket's share status; the status is handed back with the click so the caller
 * can pick the share action.
 */
@Composable
fun ManageTicketScreen(
    isShow: Boolean,
    availableButtons: List<ManageTicketButtonType>,
    displayStatus: TicketShareDisplayStatus,
    isDarkMode: Boolean,
    modifier: Modifier = Modifier,
    onButtonClick: (ManageTicketButtonType, TicketShareDisplayStatus) -> Unit,
    onDismissClick: () -> Unit,
) {
    // The outer animation fades the scrim, and the sheet inside runs its own slide on the same
    // flag, so both play together.
    AnimatedVisibility(visible = isShow, enter = fadeIn(), exit = fadeOut()) {
        // Taps on the scrim call onDismissClick, and indication = null keeps a ripple from
        // spreading across the whole screen.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onDismissClick() },
            contentAlignment = Alignment.BottomCenter
        ) {
            // slideInVertically { it } starts the sheet one full height below its resting place,
            // so it rises from the bottom edge; slideOutVertically reverses this on close.
            AnimatedVisibility(
                visible = isShow,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                // The bottom padding adds 58dp and 20dp, giving 78dp below the Close button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        // swallow taps on the sheet so they do not reach the scrim
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { }
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 58.dp + 20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Manage ticket",
                        modifier = Modifier.fillMaxWidth(),
                        color = swatch5,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Buttons follow the order of availableButtons; an empty list leaves only the
                    // title and Close. isDarkMode picks swatch17 over swatch12 for both the
                    // background and content colours.
                    availableButtons.forEach { buttonType ->
                        RalbenorButtonWithImage(
                            iconRes = buttonType.iconFor(),
                            label = buttonType.labelFor(displayStatus),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            onClick = { onButtonClick(buttonType, displayStatus) },
                            cornerRadius = 10,
                            backgroundColor = if (isDarkMode) swatch17 else swatch12,
                            contentColor = if (isDarkMode) swatch17 else swatch12,
                            iconTint = swatch5
                        )
                    }
                    RalbenorOutlinedButton(
                        onClick = onDismissClick,
                        text = "Close",
                        color = swatch5,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        cornerRadius = 10
                    )
                }
            }
        }
    }
}

/**
 * SHARE_TICKET carries no label of its own: it names the share action the status allows, matching
 * the confirmation texts of getTicketShareActionConfiguration.
 */
private fun ManageTicketButtonType.labelFor(displayStatus: TicketShareDisplayStatus): String {
    // Every other type returns its own label unchanged, whatever the status.
    if (this != ManageTicketButtonType.SHARE_TICKET) return label
    // Example: TICKET_SHARE_OWNER_ACCEPTED gives "Cancel share"; any status not named here falls
    // through to "Return to purchaser".
    return when (displayStatus) {
        TicketShareDisplayStatus.NOT_SHARED -> "Share ticket"
        TicketShareDisplayStatus.TICKET_SHARE_OWNER_REQUESTED -> "Cancel pending share"
        TicketShareDisplayStatus.TICKET_SHARE_OWNER_ACCEPTED -> "Cancel share"
        else -> "Return to purchaser"
    }
}

/**
 * Only SHARE_TICKET swaps in the share icon; every other type uses the drawableRes it carries.
 */
private fun ManageTicketButtonType.iconFor(): Int =
    if (this == ManageTicketButtonType.SHARE_TICKET) R.drawable.ic_share else drawableRes
