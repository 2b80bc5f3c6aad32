package ralbenor.com.au.ralbenor.ui.purchase.compose.item

import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch3
import ralbenor.com.au.ralbenor.compose.swatch4
import java.util.Calendar

@Composable
fun CompanionCardLegalView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    fontSize: TextUnit = 10.sp,
    color: Color = Color.Unspecified,
    linkColor: Color = swatch4,
) {
    // The notice is split around linkText so that only that sentence gets the link style and
    // annotation. linkText must occur in text, or substringBefore and substringAfter would each
    // return the whole string. Here linkText ends text, so the prefix runs up to "Accessibility"
    // and the suffix is empty.
    val annotatedText = buildAnnotatedString {
        val text = "*Strictly available to valid Companion Card Holders only and with a paid ticket. Accessibility Ticketing Terms and Conditions apply."
        val linkText = "Accessibility Ticketing Terms and Conditions apply."
        append(text.substringBefore(linkText))
        // The link part carries the "TERMS" annotation that the click handler looks for
        pushStringAnnotation("TERMS", "terms_url")
        withStyle(
            SpanStyle(
                color = linkColor,
                fontWeight = FontWeight.W600,
                fontFamily = fontFamily,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(linkText)
        }
        // pop() closes the TERMS annotation, so the suffix appended next is not part of the
        // tappable range.
        pop()
        append(text.substringAfter(linkText))
    }

    // A tap reports a character offset, and onClick fires only when a TERMS annotation covers that
    // offset. Taps on the leading notice text do nothing, and the annotation's "terms_url" value
    // is never read.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall.copy(
            color = color,
            fontSize = fontSize,
        ),
        onClick = { offset ->
            val annotation = annotatedText.getStringAnnotations("TERMS", start = offset, end = offset).firstOrNull()
            if (annotation != null) onClick()
        }
    )
}

@Composable
fun CopyrightFooterItem(
    color: Color = Color.Unspecified,
) {
    // remember keeps the year from the first composition, so recompositions reuse it instead of
    // querying Calendar again.
    val currentYear = remember {
        Calendar.getInstance().get(Calendar.YEAR)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.app_logo),
            contentDescription = "Footer App Logo",
            modifier = Modifier.size(12.dp),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.height(8.dp))
        // The year is passed as the format argument of the purchase_copyright string resource.
        Text(
            text = stringResource(id = R.string.purchase_copyright, currentYear),
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
        )
    }
}

@Composable
fun HtmlText(
    html: String,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    linkColor: Color = swatch3,
    color: Color = Color.Black,
    fontSize: TextUnit = 13.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration = TextDecoration.None,
    lineHeight: TextUnit = 20.sp,
) {
    // The only key is html, so parsing and span building rerun only when html changes. The colors,
    // size and decoration used inside keep the values they had on that run.
    val annotated = remember(html) {
        val cleaned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        buildAnnotatedString {
            // The plain text is appended whole, so span offsets read from cleaned map one-to-one
            // onto the annotated string.
            append(cleaned.toString())

            // Every StyleSpan, whatever its style, is drawn Bold in the body color.
            val boldSpans = cleaned.getSpans(0, cleaned.length, StyleSpan::class.java)
            boldSpans.forEach { span ->
                val spanStart = cleaned.getSpanStart(span)
                val spanEnd = cleaned.getSpanEnd(span)
                addStyle(
                    SpanStyle(
                        color = color,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        textDecoration = textDecoration,
                    ),
                    spanStart,
                    spanEnd
                )
            }

            val urlSpans = cleaned.getSpans(0, cleaned.length, URLSpan::class.java)
            urlSpans.forEach { span ->
                val start = cleaned.getSpanStart(span)
                val end = cleaned.getSpanEnd(span)
                val url = span.url
                addStyle(
                    SpanStyle(
                        color = linkColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Normal,
                        textDecoration = textDecoration,
                    ),
                    start,
                    end
                )
                // Each URLSpan range gets linkColor and a Url link whose listener passes the href
                // to onLinkClick.
                addLink(
                    LinkAnnotation.Url(url, linkInteractionListener = { onLinkClick(url) }),
                    start,
                    end
                )
            }
        }
    }

    // The TextStyle sets the base look, and the span styles added above override it within their
    // ranges.
    Text(
        text = annotated,
        modifier = modifier,
        textAlign = textAlign,
        lineHeight = lineHeight,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
        ),
    )
}
