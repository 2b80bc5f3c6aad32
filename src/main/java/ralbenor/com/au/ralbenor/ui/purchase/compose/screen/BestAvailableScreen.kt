/*
 * Renders a one-page purchase screen for a single price type. From top to bottom it shows a header
 * with thumbnail, title, description and date, then a quantity picker, then a collapsible price
 * breakdown, then payment and navigation buttons and a footer. BestAvailableScreen places these
 * sections as items of one LazyColumn and gives each sub-view only the values and callbacks it
 * needs. No state is held here. Quantity, expansion and selection arrive as parameters, and every
 * tap is reported back through a callback, so the screen changes only when the caller recomposes
 * it with new values.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import ralbenor.com.au.ralbenor.compose.BlueOutlinedButton
import ralbenor.com.au.ralbenor.compose.CustomMinusSign
import ralbenor.com.au.ralbenor.compose.CustomPlusSign
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.swatch9
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.GooglePayButtonView
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.TotalBreakDownView

/**
 * Stateless screen entry point. The caller owns every value shown here. quantity is displayed
 * exactly as passed, with no bounds applied in this file, so any minimum or maximum must be kept
 * by the caller's onClickQty handler. fees and totalPrice are forwarded unchanged to the breakdown
 * section.
 */
@Composable
fun BestAvailableScreen(
    thumbnailUrl: String,
    title: String,
    description: String,
    date: String,
    priceTypeName: String,
    priceCategoryName: String,
    unitPrice: String,
    quantity: Int,
    onClickQty: (Boolean) -> Unit,
    totalPrice: String,
    fees: List<Pair<String, String>>,
    isSelected:Boolean,
    isExpanded: Boolean,
    onClickExpandPriceDetails: (Boolean) -> Unit,
    showGooglePay: Boolean?,
    onLinkClick: () -> Unit,
    onClickBuyWithGPay: () -> Unit,
    onClickOtherPaymentMethod: () -> Unit,
    onClickDifferentTicketType: () -> Unit,
    ) {
    // The system-bar insets padding keeps all content clear of the status and navigation bars, so
    // the header cannot be drawn underneath them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
        ) {
            // Each section is its own lazy item, so the whole screen scrolls as one list. The
            // payment buttons and footer form a single item, so they are composed and disposed
            // together.
            LazyColumn {
                item {
                    ShowDetailsView(thumbnailUrl, title, description, date)
                }
                item { Spacer(modifier = Modifier.height(20.dp)) }
                item {
                    // isSelected only picks the background of the minus and plus buttons: swatch17
                    // when true, swatch12 when false. It neither changes the quantity nor disables
                    // taps.
                    QuantityPickerView(priceTypeName, priceCategoryName, unitPrice, quantity, if (isSelected) swatch17 else swatch12, onClickQty)
                }
                item {
                    Column {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Expansion is hoisted. isExpanded is shown as given, and toggles come
                        // back through onClickExpandPriceDetails, so the caller must pass the new
                        // value back in for the breakdown to open or close.
                        BreakDownAmountView(totalPrice,fees,isExpanded,onClickExpandPriceDetails)
                    }
                }
                item {
                    Column {

                        // showGooglePay is nullable, and only an explicit true shows the button.
                        // Both null and false hide it, and the outlined buttons below then move
                        // up.
                        if(showGooglePay == true){
                            //Google pay button
                            GooglePayButtonView(
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
                                onTermsClick = onLinkClick,
                                onClickBuyWithGPay = onClickBuyWithGPay
                            )
                        }

                        // The two outlined buttons only invoke the caller's callbacks; this screen
                        // does no navigation or payment work itself.
                        BlueOutlinedButton(
                            onClick = {
                                onClickDifferentTicketType()
                            }, text = "Choose a different ticket type"
                            , modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                        )

                        Spacer(modifier = Modifier.height(20.dp))
                        BlueOutlinedButton(
                            onClick = {
                                onClickOtherPaymentMethod()
                            }, text = "Use other payment method"
                            , modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                        )

                        Spacer(modifier = Modifier.height(30.dp))
                        CopyrightFooterItem()
                        // The 100dp spacer adds empty space after the footer at the very end of
                        // the list.
                        Spacer(modifier = Modifier.height(100.dp))
                    }

                }
            }
        }
    }
}

/**
 * Frames TotalBreakDownView in a white outlined card with a 1dp swatch8 border and 20dp side
 * margins. It adds nothing but the framing, and it forwards total, fees, expanded and the toggle
 * callback as they are.
 */
@Composable
fun BreakDownAmountView(
    total: String,
    fees: List<Pair<String,String>>,
    expanded: Boolean,
    onClickExpandPriceDetails: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
    ) {
        OutlinedCard(
            modifier= Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, swatch8)
        ) {
            TotalBreakDownView(Modifier
                .fillMaxWidth()
                .padding(16.dp),total,fees,expanded,onClickExpandPriceDetails)
        }
    }
}

/**
 * Shows a header band with the price type, category and unit price, and below it a pill holding a
 * minus button, the count and a plus button. A tap calls onClickQty(false) for minus and
 * onClickQty(true) for plus. The count is never changed here, so the number updates only when the
 * caller recomposes with a new quantity. color defaults to swatch12, the same value
 * BestAvailableScreen passes when isSelected is false.
 */
@Composable
fun QuantityPickerView(
    priceTypeName: String,
    priceCategoryName: String,
    unitPrice: String,
    quantity: Int,
    // Background of the minus / plus buttons
    color: Color = swatch12,
    onClickQty: (Boolean) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
    ) {
        OutlinedCard(
            modifier= Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, swatch8)
        ) {
            // background comes before padding in the modifier chain, so the swatch5 fill also
            // covers the 16dp padded area around the texts. Reversing the order would leave a
            // white margin.
            Box(
                modifier = Modifier
                    .background(swatch5)
                    .padding(16.dp)
            ) {
                //First View
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = priceTypeName,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily
                        )
                        Text(
                            text = priceCategoryName,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Column {
                        // fillMaxWidth together with TextAlign.End keeps unitPrice and the "each"
                        // label flush with the right edge of their column.
                        Text(
                            text = unitPrice,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.End
                        )
                        Text(
                            text = "each",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }

            // RoundedCornerShape(100) is a percentage, so the corners are fully rounded and the
            // row becomes a pill. The background and the border use the same shape so their
            // outlines match.
            Column(modifier = Modifier.padding(horizontal = 50.dp, vertical = 24.dp)) {
                Row(
                    modifier = Modifier
                        .background(swatch9, RoundedCornerShape(100))
                        .border(1.dp, swatch8, RoundedCornerShape(100))
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // No clip is applied after clickable, so the tap target is the whole 45dp
                    // square rather than only the drawn circle.
                    Column(
                        modifier = Modifier
                            .size(45.dp)
                            .background(color, CircleShape)
                            .clickable {
                                // false means decrease.
                                onClickQty(false)
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CustomMinusSign(
                            modifier = Modifier.size(28.dp),
                            color = Color.White,
                            size = 5.dp
                        )
                    }
                    // weight(1f) gives the count all the width left between the two buttons. This
                    // pins the buttons to the ends of the pill, and the 8dp spacers on each side
                    // inset them from the border.
                    Text(
                        text = "$quantity",
                        modifier = Modifier.weight(1f),
                        fontSize = 50.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    )
                    Column(
                        modifier = Modifier
                            .size(45.dp)
                            .background(color, CircleShape)
                            .clickable {
                                // true means increase.
                                onClickQty(true)
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CustomPlusSign(
                            modifier = Modifier
                                .size(28.dp)
                                .align(Alignment.CenterHorizontally),
                            color = Color.White,
                            size = 5.dp
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}

/**
 * Header for the item being bought. GlideImage belongs to Glide's experimental Compose API, which
 * is why the opt-in is needed. Each text is limited to one line and ends with an ellipsis, so long
 * values do not change the height of the header.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ShowDetailsView(
    thumbnailUrl: String,
    title: String,
    description: String,
    date: String
) {
    Box(
        modifier = Modifier
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thumbnail is loaded from thumbnailUrl at a fixed 50dp by 50dp size.
                // RoundedCornerShape(20) rounds each corner by 20 percent of the size, which is
                // 10dp here.
                GlideImage(
                    model = thumbnailUrl,
                    contentDescription = "Thumbnail Image",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .clip(RoundedCornerShape(20))
                )
                Spacer(modifier = Modifier.width(8.dp))

                // weight(1f) gives the texts the width left after the 50dp image and the 8dp
                // spacer. Ellipsis therefore cuts in at the edge of the row instead of the text
                // pushing past it.
                Column(modifier=Modifier
                    .weight(1f)) {
                    Text(
                        text = title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = description,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = date,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // dotSize is a plain Float, not a dp value, and is passed to DottedDivider as it is.
            DottedDivider(
                color = swatch8,
                thickness = 2.dp,
                dotSize = 8f
            )
        }
    }
}

// Top spacer
@Composable
private fun LazyItemScope.TopSpacer() {
    // Uses the same 20dp height as the spacer item between the header and the quantity picker in
    // BestAvailableScreen. The LazyItemScope receiver means it can only be called from inside lazy
    // item content.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Cached spacer lambda, shared across all invocations.
 */
val bestAvailableTopSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    TopSpacer()
}
