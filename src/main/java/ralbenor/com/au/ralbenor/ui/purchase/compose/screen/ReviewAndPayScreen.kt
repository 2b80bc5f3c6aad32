/*
 * Lays out the review-and-pay step as one LazyColumn, holding a header with back navigation, a
 * total-and-fees card, a payment method card, a seat card and a black agreement panel, with a Pay
 * button aligned over the bottom of the screen. The screen holds no purchase data of its own:
 * totals, fees, the payment description and seats come from the caller and are shown as passed,
 * with nothing computed or checked. Its only local state is a submitting flag that routes a Pay
 * tap through a coroutine and keeps the button disabled for about a second afterwards. The three
 * card helpers share one style: 20dp side padding, a 20dp gap above, white fill, a 1dp border and
 * 5dp corners.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.OutlinedCard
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.buttonDisabledColor
import ralbenor.com.au.ralbenor.compose.buttonEnabledColor
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.models.Seat
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem

// ============================================
// REVIEW AND PAY SCREEN
// ============================================

// Submit button section
@Composable
private fun RowScope.SubmitButtonSection() {
    // A white label for button row content. submitButtonLambda exposes it to callers, while the
    // Pay button in this file builds its own Text.
    Text(text = "Submit Payment", color = Color.White)
}

/**
 * Submit button content lambda.
 */
val submitButtonLambda: @Composable RowScope.() -> Unit = {
    SubmitButtonSection()
}

// Reusable Legal Text Section
@Composable
private fun LazyItemScope.LegalTextSection(
    bottomSpace: Dp
) {
    Column {
        Spacer(modifier = Modifier.height(30.dp))
        CopyrightFooterItem()
        Spacer(modifier = Modifier.height(bottomSpace))
    }
}

/**
 * Legal text lambda with 200dp bottom space.
 */
val reviewAndPayLegalTextLambda: @Composable LazyItemScope.() -> Unit = {
    LegalTextSection(bottomSpace = 200.dp)
}

/**
 * Renders the total and one row per fee in an outlined card. Both values arrive as preformatted
 * strings, and nothing is summed here, so the total is shown exactly as passed, whatever the fees
 * add up to.
 */
@Composable
fun showBasketTotalBreakDown(
    total: String,
    fees: List<Pair<String, String>>
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Color.White
            ),
            border = BorderStroke(1.dp, swatch8),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Total",
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily
                    )

                    // The weighted spacer takes the free width between the label and the amount,
                    // pushing the amount toward the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = total,
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.End
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                // A 1dp tall spacer with a background colour draws the divider between the total
                // and the fees. It is drawn even when fees is empty.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(swatch8)
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Each pair is read as label then amount, in list order. For example, ("Booking
                // fee", "$4.00") gives a row with Booking fee at the start and $4.00 at the end.
                // An empty list leaves only the total and the divider.
                fees.forEach { fee ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = fee.first,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                        )

                        // Same weighted spacer as the total row, so fee amounts line up at the end
                        // under the total.
                        Spacer(modifier = Modifier.weight(1f))

                        Text(
                            text = fee.second,
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a one-row card with a bold Pay with label, the payment logo drawable and gPayDesc at the
 * end. The weighted spacer pushes the logo and text to the right, and gPayDesc is shown as passed.
 */
@Composable
fun showCardDetails(gPayDesc: String) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Color.White
            ),
            border = BorderStroke(1.dp, swatch8),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Pay with",
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // The logo is fitted into a fixed 50 by 25dp box, so the row height does not
                    // depend on the drawable's own size.
                    Image(
                        painter = painterResource(id = R.drawable.gpay_logo_stack),
                        contentDescription = "GPay Logo",
                        modifier = Modifier
                            .height(25.dp)
                            .width(50.dp),
                        contentScale = ContentScale.Fit
                    )

                    // Spacer to ensure gap between image and text
                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = gPayDesc,
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}

/**
 * Renders one block per seat: section, row and seat columns, then the price category name, then a
 * divider. Null section, row, name or category fields fall back to empty text. An empty list
 * leaves an empty padded card.
 */
@Composable
fun showSeatDetails(seats: List<Seat>) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Color.White
            ),
            border = BorderStroke(1.dp, swatch8),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // The row is upper-cased before the GA check, so ga and Ga match as well. For
                // example, row ga with name 12 shows - and -, while row B with name 12 shows B and
                // 12.
                seats.forEach { seat ->
                    // General admission seats show no row or seat number
                    val rowSeat = if (seat.row?.uppercase() == "GA") Pair("-", "-")
                    else Pair(seat.row, seat.name)

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            Text(
                                text = "Section",
                                color = Color.Black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontFamily
                            )

                            Text(
                                text = seat.section ?: "",
                                color = Color.Black,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamily
                            )
                        }

                        // Weight 1 here against 0.15 before the seat column splits the free width
                        // about 87 to 13, so the row column sits well right of the section, with
                        // the seat column close after it.
                        Spacer(modifier = Modifier.weight(1f))
                        Column {
                            Text(
                                text = "Row",
                                color = Color.Black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = rowSeat.first ?: "",
                                color = Color.Black,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center
                            )
                        }

                        // The small weight keeps a narrow, width-dependent gap between the row and
                        // seat columns.
                        Spacer(modifier = Modifier.weight(0.15f))
                        Column {
                            Column {
                                Text(
                                    text = "Seat",
                                    color = Color.Black,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = fontFamily,
                                    textAlign = TextAlign.Center
                                )
                                Text(
                                    text = rowSeat.second ?: "",
                                    color = Color.Black,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = fontFamily,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                            .fillMaxWidth()
                    )
                    Text(
                        text = seat.priceCategoryName ?: "",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.End
                    )

                    // Every seat block ends with 16dp, a 1dp divider and 16dp, the last one
                    // included, so the card always closes on a divider.
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(swatch17)
                    )

                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Header item: a back icon button that calls onClickBack, then the step label and the title inset
 * 20dp, on a white background with 20dp below.
 */
@Composable
fun showReviewAndPayHeader(
    onClickBack: () -> Unit,
) {

    Box(
        modifier = Modifier
            .background(color = Color.White)
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth()
        ) {
            IconButton(
                onClick = onClickBack,
                modifier = Modifier.padding(start = 4.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back Button",
                    tint = Color.Black,
                )
            }

            // The text column is inset 20dp, while the icon button has only 4dp start padding, so
            // the arrow sits left of the text.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
            ) {
                Text(
                    text = "Step 2 of 2",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                )

                Text(
                    text = "Review and Pay",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}

/**
 * Stacks two layers in a Box inset by the system bars: the scrolling content column, then the Pay
 * button aligned bottom-centre. The button is declared after the list, so it is drawn on top of
 * it. isEnabled comes from the caller, and the screen adds its own submitting lock on top of it.
 */
@Composable
fun ReviewAndPayScreen(
    seatList: List<Seat>,
    gPayDesc: String,
    total: String,
    fees: List<Pair<String, String>>,
    isEnabled: Boolean,
    onClickBack: () -> Unit,
    onClickSubmitPayment: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Each section is its own lazy item, composed in order: header, totals, payment
            // method, seats, then the agreement panel.
            LazyColumn {

                item {
                    showReviewAndPayHeader(
                        onClickBack = onClickBack
                    )
                }

                item {
                    showBasketTotalBreakDown(
                        total = total,
                        fees = fees
                    )
                }

                item {
                    showCardDetails(
                        gPayDesc = gPayDesc
                    )
                }

                item {
                    showSeatDetails(seatList)
                }

                item {
                    // The black band holds the agreement text in a ListItem whose container is
                    // also black, so the band reads as one block. The empty trailingContent
                    // reserves no visible content.
                    Row(
                        modifier = Modifier
                            .background(color = Color.Black)
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {

                            ListItem(
                                headlineContent = {
                                    Text(
                                        text = "By clicking the Pay button, I confirm I have read and agree to the Example Tickets Event and Time Warranties and the Example Tickets Website Terms, available at www.tickets.example",
                                        color = Color.White,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start
                                    )
                                },
                                trailingContent = {},
                                colors = ListItemDefaults.colors(containerColor = Color.Black),
                            )
                        }
                    }
                }
            }
        }

        // remember keeps the flag across recompositions of this screen. It starts false, so the
        // button is active whenever isEnabled is true.
        var isSubmitting by remember { mutableStateOf(false) }

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
        ) {
            // Column stacks the Pay button over a spacer sized by navigation bar padding.
            Column {
                // onClick only raises the flag, and the payment callback runs from the
                // LaunchedEffect below. With enabled bound to isEnabled && !isSubmitting, taps
                // while isEnabled is false or during the wait window are ignored, so one press
                // yields one onClickSubmitPayment call.
                Button(
                    onClick = { isSubmitting = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp),
                    enabled = isEnabled && !isSubmitting,
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = if (isEnabled) buttonEnabledColor else buttonDisabledColor
                    ),
                ) {
                    Text(
                        text = "Pay",
                        fontFamily = fontFamily
                    )
                }

                Spacer(
                    modifier = Modifier.navigationBarsPadding()
                )
            }
        }

        // The effect restarts each time isSubmitting changes. A change to true runs the callback,
        // waits 1000ms and clears the flag, and the change back to false starts it again but does
        // nothing. The callback runs inside the coroutine, so the one-second wait starts only
        // after it returns. For example, a tap at 0ms with an instant callback re-enables the
        // button at about 1000ms. If the screen leaves composition during the wait, the coroutine
        // is cancelled and the flag goes with it.
        LaunchedEffect(isSubmitting) {
            if (isSubmitting) {
                onClickSubmitPayment()
                // prevent multiple click
                delay(1000)
                // Clearing the flag re-enables the button if isEnabled is still true.
                isSubmitting = false
            }
        }
    }
}
