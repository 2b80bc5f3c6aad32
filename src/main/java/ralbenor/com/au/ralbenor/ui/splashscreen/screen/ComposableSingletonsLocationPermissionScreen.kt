package ralbenor.com.au.ralbenor.ui.splashscreen.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import androidx.compose.ui.text.font.FontWeight

/** Label shown inside the location permission button. */
internal val locationPermissionButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.on_boarding_facility_button),
        color = Color.White,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
    )
}
