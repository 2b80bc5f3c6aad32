/*
 * Wraps content in a MaterialTheme that uses a light colour scheme built from the palette's blues
 * and white, plus the shared typography value.
 */
package ralbenor.com.au.ralbenor.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RalbenorTheme(content: @Composable () -> Unit) {
    // Colour roles not set here, such as tertiary or error, keep the lightColorScheme defaults.
    val colorScheme = lightColorScheme(
        primary = darkBlue,
        onPrimary = Color.White,
        secondary = navy,
        background = Color.White,
        onBackground = darkBlue,
        surface = Color.White,
        onSurface = navy
    )

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
