/*
 * Shows a full-screen error state: a header, a circled close icon, a generic error message and a
 * fixed-width retry button, stacked and centred. The isDark flag picks every colour. The same flag
 * is also passed to the header as its isOnboardingEnabled argument. The screen holds no state of
 * its own. Pressing retry only calls onRetry, so the caller decides what retrying does and when
 * this screen is replaced.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.ui.splashscreen.screen.item.SplashHeaderItem

@Composable
fun SplashErrorScreen(isDark: Boolean, onRetry: () -> Unit) {
    // The Box layers the header under the column. Because the column fills the whole Box, its
    // content centres on the full screen, not on the space left below the header.
    Box {
        SplashHeaderItem(isOnboardingEnabled = isDark)
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // One colour serves both the ring border and the glyph tint so they always match:
            // swatch16 when dark, white otherwise.
            val iconColor = if (isDark) swatch16 else Color.White
            // Modifier order sets the geometry. The icon is 80dp and the padding adds 10dp on each
            // side, so the border ring is drawn at 80 + 2×10 = 100dp across, with a 10dp gap
            // around the glyph.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close error screen",
                modifier = Modifier
                    .border(width = 2.dp, color = iconColor, shape = CircleShape)
                    .padding(10.dp)
                    .size(80.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The message follows the same dark/light colour rule as the icon. Its side padding
            // comes from a shared dimension resource, and it has no vertical padding.
            Text(
                text = stringResource(id = R.string.generic_error_ocurred_text),
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.common_text_horizontal_padding),
                    vertical = 0.dp
                ),
                color = if (isDark) swatch16 else Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(60.dp))
            // The button is fixed at 140dp wide, and its height wraps the label.
            // RoundedCornerShape(15) takes a percentage, so the corners are rounded by 15 percent
            // of the button's smaller side. Only the container colour is overridden (swatch17 when
            // dark, swatch12 otherwise); the content colour keeps the Material default.
            Button(
                onClick = onRetry,
                modifier = Modifier
                    .width(140.dp)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(15),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isDark) swatch17 else swatch12
                )
            ) {
                Text(stringResource(id = R.string.retry_button_label))
            }
        }
    }
}
