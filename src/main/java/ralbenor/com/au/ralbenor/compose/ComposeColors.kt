/*
 * Defines the app's Compose colours as top-level constants in three layers. Raw named colours come
 * first, then numbered swatches that alias them, then role names such as field, button and border
 * colours that point at the swatches. Because the roles reference vals rather than copying hex
 * values, editing one swatch changes every role built on it.
 */
package ralbenor.com.au.ralbenor.compose

import androidx.compose.ui.graphics.Color

/**
 * Hex literals are ARGB, and the leading FF makes every colour here fully opaque.
 */
val paleBlue = Color(0xFFF2F8FC)
val lightBlue = Color(0xFFBFDDF2)
val accentBlue = Color(0xFF007ACC)
val darkBlue = Color(0xFF00497A)
val navy = Color(0xFF001828)
val darkGrey = Color(0xFF434343)
val lightGrey = Color(0xFFD7D7D7)
val midGrey = Color(0xFFB9B9B9)
val paleGrey = Color(0xFFF1F1F1)
val offWhite = Color(0xFFF3F3F3)
/**
 * iceBlue has the same value as paleBlue but is a separate val, so changing one leaves the other
 * as it is.
 */
val iceBlue = Color(0xFFF2F8FC)
val green = Color(0xFF428226)
val yellow = Color(0xFFFFCC00)
val paleRed = Color(0xFFFFF2F2)
val lightRed = Color(0xFFFFBFBF)
val royalBlue = Color(0xFF004996)
val orangeRed = Color(0xFFD2430F)

// Numbered swatches used across the Compose screens. Filled colours (5, 12, 16, 17) carry white
// labels; 16 and 17 are the highlighted / dark-theme counterparts of 5 and 12.
val swatch1 = Color.White
val swatch3 = accentBlue
val swatch4 = darkBlue
val swatch5 = navy
val swatch6 = darkGrey
val swatch7 = lightGrey
/**
 * swatch8 is the one numbered grey defined inline here. It feeds unfocusedFieldColor,
 * neutralColor, ticketCardBorder and buttonDisabledColor, so editing it changes all four.
 */
val swatch8 = Color(0xFF8A8A8A)
val swatch9 = paleGrey
val swatch10 = paleBlue
val swatch11 = darkGrey
val swatch12 = royalBlue
val swatch13 = orangeRed
val swatch14 = paleRed
val swatch15 = lightRed
val swatch16 = Color(0xFF1F6FB2)
val swatch17 = accentBlue

// Named roles, built from the swatches above.
val white = Color.White
/**
 * primary and tertiary point straight at raw colours, not at swatches.
 */
val primary = darkBlue
val tertiary = lightBlue
val accentColor = swatch3
val dividerColor = swatch7
val primaryTextColor = swatch4
val focusedFieldColor = swatch3
val unfocusedFieldColor = swatch8
val highlightColor = swatch3
val neutralColor = swatch8
val placeholderColor = swatch9
val cardBackground = Color.White
val cardBorder = swatch7
val ticketCardBorder = swatch8
val buttonEnabledColor = swatch12
val buttonDisabledColor = swatch8
