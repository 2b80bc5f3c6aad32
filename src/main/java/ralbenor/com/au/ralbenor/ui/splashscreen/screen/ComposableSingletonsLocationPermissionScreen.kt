package ralbenor.com.au.ralbenor.ui.splashscreen.screen

import A.Q_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import c1.C_2
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import w0.t0_2

/** Label shown inside the location permission button. */
internal val locationPermissionButtonContent: @Composable Q_2.() -> Unit = {
    Text(
        text = stringResource(R.string.on_boarding_facility_button),
        color = t0_2.b.h(),
        fontWeight = C_2.b.b(),
        fontFamily = fontFamily,
    )
}
