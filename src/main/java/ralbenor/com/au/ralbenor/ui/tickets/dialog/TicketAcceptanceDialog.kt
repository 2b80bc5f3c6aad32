/*
 * Shows a full-width dialog that asks the user to accept tickets from another customer. It
 * displays the sender's name, the event title, date and venue, and the section, row and seat,
 * along with an opt-in checkbox for messages from the venue and organisers. TicketAcceptanceDialog
 * builds the layout and uses SeatHeader and SeatValue so the seat labels and values sit in three
 * matching columns. The caller's shouldShow flag is copied into a local flag that animates the
 * card in and out, while the Dialog window itself is composed whenever details is non-null. Accept
 * reports the checkbox state through onAccept, and both Decline and a dismiss request go through
 * onDismiss.
 */
package ralbenor.com.au.ralbenor.ui.tickets.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.SpacedDottedDivider
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.RalbenorOutlinedButton
import ralbenor.com.au.ralbenor.models.ui.UserTickets

/**
 * Takes one equal-weight share of the enclosing Row, so three calls split the width into thirds.
 * SeatValue uses the same weight, so each value stays under its header whatever the text lengths.
 */
@Composable
fun RowScope.SeatHeader(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.labelSmall,
        color = Color.Gray,
        textAlign = TextAlign.Center,
        modifier = Modifier.weight(1f)
    )
}

/**
 * Bold white counterpart of SeatHeader. Because both use weight 1f, the value at each position
 * lines up with the header at the same position.
 */
@Composable
fun RowScope.SeatValue(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        color = Color.White,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier.weight(1f)
    )
}

/**
 * The caller owns the shouldShow and details state. onAccept receives the opt-in checkbox value at
 * the moment Accept is tapped.
 */
@Composable
fun TicketAcceptanceDialog(
    details: UserTickets.TicketDetails?,
    shouldShow: Boolean,
    checkboxColor: Color = swatch5,
    buttonColor: Color = swatch12,
    onAccept: (shouldSendTickets: Boolean) -> Unit,
    onDismiss: () -> Unit,
    onPrivacyPolicyClick: () -> Unit
) {

    // Returning before any remember call means nothing is composed while details is null, not even
    // the Dialog. When details becomes non-null again, the checkbox and visibility state start
    // fresh.
    if (details == null) return

    // The opt-in starts checked. The destructured setter is passed straight to the Checkbox as its
    // onCheckedChange, so toggling needs no extra lambda.
    val (checkBoxSelection, setCheckBoxSelection) = remember { mutableStateOf(true) }

    // Starts false so AnimatedVisibility first composes as hidden. When LaunchedEffect then copies
    // shouldShow = true into it, the scale-and-fade entry plays instead of the card appearing at
    // once.
    var isVisible by remember { mutableStateOf(false) }

    // Keyed on shouldShow, so the effect restarts and copies the new value each time the caller
    // changes it. A change to false only plays the card's exit animation; the Dialog itself stays
    // composed.
    LaunchedEffect(shouldShow) {
        isVisible = shouldShow
    }

    // Turning off the platform default width lets the content span the window, so the inner card
    // can size itself to 90 percent of it. onDismissRequest fires on back press or an outside tap
    // and is the same callback the Decline button uses.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        AnimatedVisibility(
            visible = isVisible,
            enter = scaleIn() + fadeIn(),
            exit = scaleOut() + fadeOut()
        ) {
            // Fills the dialog and centres the card vertically. The 58 dp bottom padding shrinks
            // the centring area, so the card sits 29 dp above true centre.
            Column(

                Modifier
                    .fillMaxSize()
                    .padding(bottom = 58.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The card is 90 percent of the width. verticalScroll keeps the Accept and Decline
                // buttons reachable when the content is taller than the screen.
                Column(
                    Modifier
                        .fillMaxWidth(0.9f)
                        .verticalScroll(rememberScrollState())
                        .background(Color.White, shape = RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "Accept ticket from",
                        style = MaterialTheme.typography.headlineSmall
                        )

                    Text(
                        text = details.customer?.firstName + " " + details.customer?.lastName,
                        fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall
                        )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The clip comes before the background, so the colour fill gets the rounded
                    // corners. It reuses checkboxColor, so this panel, the checkmark and the
                    // Decline outline all share one colour.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(checkboxColor)
                            .padding(vertical = 25.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A missing product or title shows "-". The venue description below falls
                        // back to empty text instead, so it takes up no visible line.
                        Text(
                            text = (details.product?.title ?: "-"),
                            modifier = Modifier.padding(horizontal = 25.dp),
                            style = MaterialTheme.typography.titleLarge,
                            color = Color.White,
                            textAlign = TextAlign.Center
                            )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = details.product?.displayDate ?: "-",
                            modifier = Modifier.padding(horizontal = 20.dp),
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color.White,
                            textAlign = TextAlign.Center
                            )

                        Text(
                            text = details.product?.venueDescription ?: "",
                            modifier = Modifier.padding(horizontal = 20.dp),
                            fontWeight = FontWeight.Normal, style = MaterialTheme.typography.bodyMedium,
                            color = Color.White,
                            textAlign = TextAlign.Center
                            )
                        // Insets the dotted divider 16 dp from the panel edges, so it does not run
                        // into the rounded corners.
                        Box(
                            Modifier.padding(horizontal = 16.dp)
                        ) {
                            SpacedDottedDivider()
                        }



                        // The headers and the values below use the same horizontal padding and
                        // arrangement, so the three weighted cells of both rows line up column for
                        // column.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            horizontalArrangement = Arrangement.SpaceAround
                        ) {
                            SeatHeader("SECTION")
                            SeatHeader("ROW")
                            SeatHeader("SEAT")
                        }

                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            horizontalArrangement = Arrangement.SpaceAround
                        ) {
                            // Each field falls back to "-" on its own. A null seats object shows
                            // "-" in all three columns.
                            SeatValue(details.seats?.displaySection ?: "-")
                            SeatValue(details.seats?.displayRow ?: "-")
                            SeatValue(details.seats?.displaySeat ?: "-")
                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    Row(
                        Modifier.fillMaxWidth()
                    ) {

                        // The box is white whether checked or not, and the unchecked checkmark is
                        // also white. So the visible difference is the checkboxColor tick, which
                        // appears only when checked.
                        Checkbox(
                            checked = checkBoxSelection,
                            onCheckedChange = setCheckBoxSelection,
                            modifier = Modifier.padding(top = 5.dp, end = 5.dp),
                            colors = CheckboxDefaults.colors().copy(
                                checkedCheckmarkColor = checkboxColor,
                                uncheckedCheckmarkColor = Color.White,
                                checkedBoxColor = Color.White,
                                uncheckedBoxColor = Color.White
                            )
                            )
                        Column {
                            // This text sits in its own Column beside the checkbox, so it wraps
                            // within the remaining width rather than under the box.
                            Text(
                                text = "I would like to receive information regarding events directly from the venue and event organisers. Please note this is separate from updates from Ralbenor.",
                                style = MaterialTheme.typography.bodySmall
                                )
                            Row {
                                Text(
                                    text = "See our ",
                                    style = MaterialTheme.typography.bodySmall
                                    )
                                // Only this phrase is clickable. "See our " is a separate Text, so
                                // tapping it does nothing.
                                Text(
                                    text = "Privacy Policy.",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.primary,
                                    modifier = Modifier.clickable { onPrivacyPolicyClick() }
                                    )

                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))

                    // The lambda reads checkBoxSelection when the button is clicked, so onAccept
                    // gets the current opt-in value rather than the one from when the button was
                    // composed.
                    RalbenorButton(
                        onClick = { onAccept.invoke(checkBoxSelection) },
                        text = stringResource(id = R.string.accept_button_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        backgroundColor = buttonColor,
                        cornerRadius = 10
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                    // Decline calls onDismiss directly, the same callback as a back press or an
                    // outside tap, so the caller receives the same call for all three.
                    RalbenorOutlinedButton(
                        onClick = onDismiss,
                        text = stringResource(id = R.string.decline),
                        color = checkboxColor,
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
