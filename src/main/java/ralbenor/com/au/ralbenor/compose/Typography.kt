/*
 * Builds a Poppins font family from four bundled font resources, and a Typography that sets only
 * three text styles. RalbenorTheme installs it.
 */
package ralbenor.com.au.ralbenor.compose

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R

/**
 * Each Font pairs a weight with a file. If a weight not listed here is requested, such as Light,
 * Compose falls back to the closest listed weight.
 */
val fontFamily = FontFamily(
    Font(R.font.poppins_bold, FontWeight.Bold),
    Font(R.font.poppins_regular, FontWeight.Normal),
    Font(R.font.poppins_medium, FontWeight.Medium),
    Font(R.font.poppins_semibold, FontWeight.SemiBold)
)

/**
 * Styles left unset, such as titleLarge or labelSmall, keep Material's defaults, including the
 * default font. All three custom styles bake in darkGrey, so Text using them is grey unless a
 * colour is passed.
 */
val typography = Typography(
    titleMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        color = darkGrey
    ),
    bodyLarge = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        color = darkGrey
    ),bodyMedium = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        color = darkGrey
    )
)
