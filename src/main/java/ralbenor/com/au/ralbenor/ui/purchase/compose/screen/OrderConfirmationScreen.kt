package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.BoxOfficeMessageItem
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem

// Top spacer
@Composable
private fun LazyItemScope.TopSpacer() {
    // Sets only this screen's top gap; other files keep their own copy.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Cached spacer lambda, shared across all invocations.
 */
val orderConfirmationTopSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    TopSpacer()
}

// Box office message
@Composable
private fun LazyItemScope.BoxOfficeMessage() {
    // Takes no arguments, so every placement of this item renders the same content.
    BoxOfficeMessageItem()
}

/**
 * Cached Box Office Message lambda.
 */
val boxOfficeMessageLambda: @Composable LazyItemScope.() -> Unit = {
    BoxOfficeMessage()
}

// Header spacer
@Composable
private fun LazyItemScope.HeaderSpacer() {
    // Same 20dp as the top and footer spacers, but separate so each can change alone.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Lambda for header spacer.
 */
val headerSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    HeaderSpacer()
}

// Footer spacer
@Composable
private fun LazyItemScope.FooterSpacer() {
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Lambda for footer spacer.
 */
val footerSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    FooterSpacer()
}

// Legal text section
@Composable
private fun LazyItemScope.LegalTextSection(
    bottomSpace: Dp = 100.dp
) {
    // Stacks 30dp, then the legal text, then bottomSpace. The default 100dp gives 130dp of fixed
    // space.
    Column {
        Spacer(modifier = Modifier.height(30.dp))
        CopyrightFooterItem()
        Spacer(modifier = Modifier.height(bottomSpace))
    }
}

/**
 * Legal text section with default bottom space.
 */
val orderConfirmationLegalTextLambda: @Composable LazyItemScope.() -> Unit = {
    LegalTextSection()
}
