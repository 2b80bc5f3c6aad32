package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.LegalTextView

// ============================================
// REVIEW AND PAY SCREEN
// ============================================

// Submit button section
@Composable
private fun RowScope.SubmitButtonSection() {
    // The RowScope receiver limits this to row content such as a Material3 Button slot. The
    // explicit white overrides the inherited content color.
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
    // The 200dp bottom space gives 230dp of fixed space: 30dp above the text plus 200dp below.
    Column {
        Spacer(modifier = Modifier.height(30.dp))
        LegalTextView()
        Spacer(modifier = Modifier.height(bottomSpace))
    }
}

/**
 * Legal text lambda with 200dp bottom space.
 */
val reviewAndPayLegalTextLambda: @Composable LazyItemScope.() -> Unit = {
    LegalTextSection(bottomSpace = 200.dp)
}
