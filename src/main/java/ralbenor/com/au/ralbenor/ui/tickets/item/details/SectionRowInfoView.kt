/*
 * Builds one full-width line of seat location: a "Section:" label with its value on the left half
 * and a "Row/Seat:" label with its value on the right half. Both values are worked out before
 * layout from the seat details, and general admission seats show a dash in place of row and seat.
 * Labels are bold and values semi-bold, all in black at 14sp.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.models.ui.UserTickets

@Composable
fun SectionRowInfoView(seatDetails: UserTickets.SeatDetails) {
    // Only the section is trimmed; row and seat are shown exactly as displayRow and displaySeat
    // give them.
    val section = seatDetails.displaySection.trim()
    // The GA test uses the raw row, uppercased, so "ga" or "Ga" also gives "-"; any other row, for
    // example displayRow "F" with displaySeat "12", gives "F / 12".
    val rowSection = if(seatDetails.row.uppercase() == "GA") "-" else "${seatDetails.displayRow} / ${seatDetails.displaySeat}"

    Column (
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
           // This group and the one below each take weight 1f, so they split the width in half;
           // Arrangement.Start keeps the section at the left edge of its half.
           Row(
               modifier = Modifier.weight(1f),
               horizontalArrangement = Arrangement.Start
           ) {
               Text(
                   text = "Section: ",
                   fontSize = 14.sp,
                   fontWeight = FontWeight.Bold,
                   fontFamily = fontFamily,
                   color = Color.Black
               )
               Text(
                   text = section,
                   fontSize = 14.sp,
                   fontWeight = FontWeight.SemiBold,
                   fontFamily = fontFamily,
                   color = Color.Black
               )
           }
            // Arrangement.End pushes the row/seat pair to the right edge, so a long section value
            // stays within its own half and does not shift it.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End
            ) {
                Text(
                    text = "Row/Seat: ",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    color = Color.Black
                )
                Text(
                    text = rowSection,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily,
                    color = Color.Black
                )
            }
        }
    }
}
