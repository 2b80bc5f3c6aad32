/*
 * Draws a fixed notice card telling the user their tickets cannot be displayed and to visit the
 * Box Office. A white outlined card with a 1dp swatch8 border wraps a centred column holding a
 * bell image, a spacer and bold black text. It takes no parameters, state or callbacks, so it
 * renders the same every time and callers only decide whether to include it.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch7
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.fontFamily

@Composable
fun BoxOfficeMessageItem() {
    // The horizontal padding sits outside the card, so the card is 40dp narrower than its parent
    // in total.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, swatch8),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Size comes before background and padding, so the swatch7 background fills the whole
            // 50dp square while the 12dp padding on each side leaves a 26dp area for the logo.
            Image(
                painter = painterResource(id = R.drawable.ic_bell_logo),
                contentDescription = "Bell Logo",
                modifier = Modifier
                    .size(50.dp)
                    .background(swatch7)
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.size(8.dp))

            // Because the text fills the width and no textAlign is given, its two lines are
            // start-aligned inside the 20dp padding; the column's centring only positions narrower
            // children such as the image.
            Text(
                text = "Your tickets cannot be displayed.\nPlease visit the Box Office.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
        }
    }
}
