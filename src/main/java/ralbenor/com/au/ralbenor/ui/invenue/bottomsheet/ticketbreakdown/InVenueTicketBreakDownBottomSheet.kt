/*
 * Shows an upgrade bottom sheet that slides up from the bottom of the screen about 600 ms after it
 * first enters composition, and nothing here hides it again. The caller owns showLink. It sets the
 * header's expanded look and decides whether the breakdown list is shown: current ticket, upgraded
 * ticket, then the upgrade cost. Header taps only go out through onExpandClicked, so the caller
 * must flip showLink itself. The upgrade button is always present and reports through
 * onUpgradeNowClicked, while link taps in the cost row go to onClickLink.
 */
package ralbenor.com.au.ralbenor.ui.invenue.bottomsheet.ticketbreakdown

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.topRoundedWithBorder
import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.InVenueTicketBreakDownData
import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.InVenueTicketBreakDownItem
import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.addPlaceholderItem
import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.inVenueTicketCostToUpgradeItem

@Composable
fun InVenueTicketBreakDownBottomSheet(
    showLink: Boolean,
    costToUpgrade: String,
    currentTicketData: InVenueTicketBreakDownData,
    upgradedTicketData: InVenueTicketBreakDownData,
    onExpandClicked: () -> Unit,
    onUpgradeNowClicked: () -> Unit,
    onClickLink: (linkText: String) -> Unit,
    modifier: Modifier,
) {
    // Starts false so the sheet is hidden on the first frame and the entrance animation has
    // something to play from.
    var expanded by remember { mutableStateOf(false) }
    // Slide the sheet in shortly after it is first composed.
    LaunchedEffect(key1 = expanded) {
        // The effect is keyed on expanded, so after it writes true it restarts once more, waits
        // again and writes true again, which changes nothing; the entrance therefore plays once.
        delay(600)
        expanded = true
    }
    // Each slide lambda returns the full content height, so the sheet starts, or would end,
    // exactly one sheet height below its resting place; both slides take 500 ms.
    AnimatedVisibility(
        visible = expanded,
        modifier = modifier,
        enter = slideInVertically(tween(500)) { it },
        exit = slideOutVertically(tween(500)) { it },
    ) {
        // Filling the screen and aligning to BottomCenter pins the sheet to the bottom edge, and
        // the navigation bar inset keeps it above the system buttons.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Remembered so the same source survives recomposition of the clickable below.
            val interactionSource = remember { MutableInteractionSource() }
            // A no-op click with no indication makes the sheet consume taps without a ripple, so
            // they are not handled by anything beneath it.
            Column(
                modifier = Modifier
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = { },
                    ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .topRoundedWithBorder(color = swatch8)
                        .background(Color.White)
                        .padding(horizontal = 16.dp, vertical = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // When showLink adds or removes the list, this animates the height change over
                    // 300 ms instead of letting the sheet jump.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateContentSize(tween(durationMillis = 300, easing = LinearOutSlowInEasing)),
                    ) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // The header's expanded look follows showLink rather than local state, so
                        // it stays in step with whether the list is shown.
                        InVenueTicketBreakDownHeaderItem(
                            isExpanded = showLink,
                            onExpandClicked = onExpandClicked,
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        // The list and the button share this Box. The button is aligned to its
                        // bottom, so when the list is shown the button is drawn over the list's
                        // lower 48 dp.
                        Box {
                            if (showLink) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                ) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                    ) {
                                        // The rows run in a fixed order: current ticket, spacer,
                                        // upgraded ticket, spacer, then the cost row.
                                        item {
                                            InVenueTicketBreakDownItem(currentTicketData)
                                        }
                                        addPlaceholderItem()
                                        item {
                                            InVenueTicketBreakDownItem(upgradedTicketData)
                                        }
                                        addPlaceholderItem()
                                        inVenueTicketCostToUpgradeItem(costToUpgrade, onClickLink)
                                    }
                                }
                            }
                            // The cost string is inserted as given, so "12.00" gives "Upgrade now
                            // - 12.00" with no currency sign added here.
                            RalbenorButton(
                                onClick = { onUpgradeNowClicked() },
                                text = "Upgrade now - $costToUpgrade",
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .height(48.dp),
                                backgroundColor = swatch12,
                            )
                        }
                    }
                }
            }
        }
    }
}
