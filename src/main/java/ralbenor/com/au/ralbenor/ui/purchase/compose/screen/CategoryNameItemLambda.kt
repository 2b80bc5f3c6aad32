/*
 * Renders one price category's name as a bold 15sp heading with 20dp horizontal padding, for use
 * as a lazy list item. The category is fixed when the object is built, so each category needs its
 * own instance.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer.PriceCategory

/**
 * Header item for one price category. Only the category name is read. The scope argument is
 * unused.
 */
private class CategoryNameItemLambda(
    private val category: PriceCategory,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) {
        // The name is shown exactly as the category holds it, with no fallback or formatting.
        Text(
            text = category.name,
            modifier = Modifier.padding(horizontal = 20.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
        )
    }
}
