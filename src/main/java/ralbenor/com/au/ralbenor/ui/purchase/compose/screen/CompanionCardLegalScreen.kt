/*
 * Shows the legal terms for accessible tickets, taken from a nullable config object. When that
 * object is present, a scrolling list shows a header that receives the back callback, followed by
 * a bordered card. The card holds the title, an HTML description and a run of sections, and each
 * section can carry its own HTML text and numbered detail lines. Every link tap from any HtmlText
 * is passed to onClickLink untouched, so the caller decides what a link does.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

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
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.models.ConfigResponse
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.HtmlText

@Composable
fun CompanionCardLegalScreen(
    information: ConfigResponse.AccessibleTicketLegalInformation?,
    onClickBack: () -> Unit,
    onClickLink: (String?) -> Unit
) {
    // When information is null this composable emits nothing at all, so the caller gets an empty
    // screen rather than a placeholder or error.
    information?.let {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The list has exactly two items: the header and the whole card. The card is
                // therefore one lazy item, composed in full, and it scrolls together with the
                // header.
                LazyColumn {
                    item {
                        LegalHeaderView(onClickBack)
                    }
                    item {
                        CompanionCardLegalContainerView(
                            accessibleTicketLegalInformation = information,
                            onClickLink = onClickLink
                        )
                    }
                }
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {}
        }
    }
}

/**
 * Builds the card body from the legal information. Content runs top to bottom in the order of the
 * config data, with 16dp gaps and 20dp side padding around the card.
 */
@Composable
fun CompanionCardLegalContainerView(
    accessibleTicketLegalInformation: ConfigResponse.AccessibleTicketLegalInformation,
    onClickLink: (String?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // White card with a 1dp border in swatch8 and 5dp rounded corners, stretched to the padded
        // width.
        OutlinedCard(
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, swatch8),
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // The card title is 18sp bold and set in the app's fontFamily.
                Text(
                    text = accessibleTicketLegalInformation.title,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The string HtmlText reports for a tapped link is handed on unchanged.
                HtmlText(
                    html = accessibleTicketLegalInformation.description,
                    onLinkClick = { key -> onClickLink(key) },
                    textAlign = TextAlign.Justify
                )
                // Sections are drawn in list order. Each one starts with its own 16dp spacer, so
                // the gap before every section title is the same, the first included.
                accessibleTicketLegalInformation.additionalInfo.forEach { item ->
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = item.title,
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily
                    )
                    // The `== true` comparison treats a null description the same as an empty one,
                    // and either case skips the HtmlText entirely.
                    if (item.description?.isNotEmpty() == true) {
                        HtmlText(
                            html = item.description ?: "",
                            onLinkClick = { key -> onClickLink(key) },
                            modifier = Modifier.padding(top = 16.dp),
                            textAlign = TextAlign.Justify
                        )
                    }
                    // A null details list draws nothing. Numbering comes from the item's position
                    // in the full list, so empty strings are skipped but still use up a number:
                    // details ["a", "", "c"] show as 1. and 3.
                    item.details?.forEachIndexed { index, text ->
                        if (text.isNotEmpty()) {
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start,
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                            ) {
                                // The number label is grey, 13sp, medium weight, with a 20sp line
                                // height. The HtmlText beside it sits in the same Row, so wrapped
                                // lines stay indented past the number.
                                Text(
                                    text = "${index + 1}. ",
                                    lineHeight = 20.sp,
                                    style = TextStyle(
                                        color = Color.Gray,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                )
                                HtmlText(
                                    html = text,
                                    onLinkClick = { key -> onClickLink(key) },
                                    modifier = Modifier.padding(start = 2.dp),
                                    textAlign = TextAlign.Justify
                                )
                            }
                        }
                    }
                }
                // Closing 16dp of padding inside the card, matching the spacer above the title.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Leaves 100dp of empty space after the card, at the end of the scrolling list.
        Spacer(Modifier.height(100.dp))
    }
}
