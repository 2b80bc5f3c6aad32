package ralbenor.com.au.ralbenor.compose

import androidx.compose.ui.graphics.Color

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
 * Same value as paleBlue, but a separate constant, so changing one leaves the other as it is.
 */
val iceBlue = Color(0xFFF2F8FC)
val green = Color(0xFF428226)
val yellow = Color(0xFFFFCC00)
val paleRed = Color(0xFFFFF2F2)
val lightRed = Color(0xFFFFBFBF)
val royalBlue = Color(0xFF004996)
val orangeRed = Color(0xFFD2430F)
