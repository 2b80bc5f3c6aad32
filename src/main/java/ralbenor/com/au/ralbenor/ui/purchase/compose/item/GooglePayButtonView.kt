/*
 * Draws a full-width round button showing a payment image and, optionally, a legal sentence below
 * it with a clickable underlined phrase. A tap only sets local state. A LaunchedEffect keyed on
 * that state then calls the purchase callback, waits one second and clears the flag. Taps during
 * that second set the same true value, so the effect does not relaunch. The legal sentence is an
 * annotated string with one tagged span, and only taps that land in that span reach the terms
 * callback.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.swatch9

/**
 * GooglePayButtonComposables
 */

@Composable
fun GooglePayButtonView(
    modifier: Modifier,
    onTermsClick: () -> Unit = {},
    onClickBuyWithGPay: () -> Unit,
    showLegalText: Boolean = true
) {
    // Stays true for one second after a tap, which suppresses repeated purchase calls during that
    // window.
    var isClicked by remember { mutableStateOf(false) }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // Google Pay Button
        Button(
            onClick = { isClicked = true },
            modifier = Modifier
                .fillMaxWidth()
                .border(BorderStroke(1.dp, swatch9), CircleShape),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                contentColor = Color.Black
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            // With zero content padding, the image fills the button edge to edge inside the
            // circular border.
            Image(
                painter = painterResource(id = R.drawable.google_pay_button),
                contentDescription = null
            )
        }

        // When false, only the button is drawn, with no spacer below it.
        if (showLegalText) {
            // Legal Text
            Spacer(modifier = Modifier.height(20.dp))
            GPayLegalTextView(
                modifier = Modifier.fillMaxWidth(),
                onClick = onTermsClick,
                fontSize = 11.sp,
                linkColor = Color.Black,
                textColor = swatch4
            )
        }
    }

    // Handle click event and reset after 1000ms
    LaunchedEffect(isClicked) {
        // The effect also restarts when the flag resets to false; this check keeps that restart
        // from calling the callback again.
        if (isClicked) {
            onClickBuyWithGPay()
            delay(1000) // Wait for 1000ms
            // Clearing the flag re-arms the button, and the resulting effect restart does nothing.
            isClicked = false
        }
    }
}

@Composable
fun GPayLegalTextView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    fontSize: TextUnit = 10.sp,
    linkColor: Color = Color.Black,
    textColor: Color = MaterialTheme.colorScheme.primary
) {
    val annotatedString = buildAnnotatedString {
        // The prefix is the sentence cut before the phrase, ending in "agreeing to the " with its
        // trailing space.
        append(
            "By tapping \"Buy With Google Pay\", you are agreeing to the Privacy and Data Acknowledgement"
                .substringBefore("Privacy and Data Acknowledgement")
        )
        // The link part is tagged so that clicks on it can be detected
        pushStringAnnotation(tag = "TERMS", annotation = "terms_url")
        // textColor styles only this span; the rest of the sentence takes linkColor from the base
        // style below.
        withStyle(
            SpanStyle(
                color = textColor,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("Privacy and Data Acknowledgement")
        }
        // Closes both the tag and the style, so later text is neither clickable nor underlined.
        pop()
        // Appends what follows the phrase, which is nothing for this sentence because the phrase
        // ends it.
        append(
            "By tapping \"Buy With Google Pay\", you are agreeing to the Privacy and Data Acknowledgement"
                .substringAfter("Privacy and Data Acknowledgement")
        )
    }

    // Define a custom style for clickable text
    val clickableTextStyle = MaterialTheme.typography.bodySmall.copy(
        color = linkColor,
        fontSize = fontSize,
    )

    // Each tap gives a character offset, and only a "TERMS" annotation covering that offset
    // triggers the callback.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = clickableTextStyle,
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "TERMS", start = offset, end = offset)
                .firstOrNull()?.let {
                    // The "terms_url" value is not read; any tap inside the tagged range calls
                    // onClick.
                    onClick() // Handle the link
                }
        }
    )
}
