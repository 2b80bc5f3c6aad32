/*
 * Lays out a ticket's seat location as one row with three labelled columns: door/aisle on the
 * left, section in the centre and row/seat on the right. The three display strings are worked out
 * before layout. Row and seat are merged into one value, or replaced by "-" for general admission.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.models.ui.UserTickets

@Composable
fun DoorSectionRowInfoView(
    seatDetails: UserTickets.SeatDetails
) {
    // Only the section is trimmed. The door/aisle value on the next line is shown exactly as it
    // arrives.
    val displaySection = seatDetails.displaySection.trim()
    // The general admission check below tests the raw `row` field, not `displayRow`. It
    // upper-cases first, so "ga" and "Ga" both give "-". A value with spaces, such as " GA", does
    // not match and falls through to the "row / seat" form.
    val displayDoor = seatDetails.displayDoorAisle
    // General admission tickets have no row or seat
    val displayRow = if (seatDetails.row.uppercase() == "GA") {
        "-"
    } else {
        "${seatDetails.displayRow} / ${seatDetails.displaySeat}"
    }

    Column {
        // Each of the three columns has weight 1f, so each takes a third of the full width. Start,
        // centre and end alignment then pin the values to the left edge, the middle and the right
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left column: DOOR/AISLE
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // Each label uses 10sp light text, and its value below uses 14sp extra-bold text.
                // Changing one column's styles without the others breaks the matching look.
                Text(
                    "DOOR/AISLE",
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamily
                )
                Text(
                    displayDoor,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily
                )
            }

            // Center column: SECTION
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "SECTION",
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamily
                )
                Text(
                    displaySection,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily
                )
            }

            // Right column: ROW/SEAT
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    "ROW/SEAT",
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = fontFamily
                )
                // For row "12" and seat "7", this shows "12 / 7". For row "GA", it shows "-"
                // whatever the seat holds.
                Text(
                    displayRow,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily
                )
            }
        }
    }
}
