/*
 * Supplies two item-content lambdas for a price categories list: a 20dp top spacer and a
 * legal-text block. The private helpers are reached only through these public lambdas.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem

// Top spacer
@Composable
private fun LazyItemScope.TopSpacer() {
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Cached spacer lambda, shared across all invocations.
 */
val priceCategoriesTopSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    TopSpacer()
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
 * Legal text lambda with 100dp bottom space.
 */
val priceCategoriesLegalTextLambda: @Composable LazyItemScope.() -> Unit = {
    LegalTextSection(bottomSpace = 100.dp)
}
