/*
 * Provides a centred Material 3 top app bar that shows a semibold 18sp title and a back arrow. The
 * back button does no navigation itself and only calls the supplied onBackPressed lambda, so each
 * screen decides what going back means.
 */
package ralbenor.com.au.ralbenor.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * The opt-in is required because CenterAlignedTopAppBar is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RalbenorCenterAlignedTopBar(
    title: String,
    onBackPressed: () -> Unit
) {
    // These colours override the theme, so the bar stays white with black title and icon whatever
    // primary RalbenorTheme sets.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        },
        navigationIcon = {
            IconButton(onClick = { onBackPressed() }) {
                // The auto-mirrored arrow flips in right-to-left layouts, so it always points
                // toward the start edge. Screen readers announce its "Back" description.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.White,
            navigationIconContentColor = Color.Black,
            titleContentColor = Color.Black
        )
    )
}
