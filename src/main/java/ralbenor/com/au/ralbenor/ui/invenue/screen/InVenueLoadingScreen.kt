/*
 * Shows a shimmering skeleton of the in-venue details page while the view model fetches an
 * exchange offer, then hands control back through a callback. The view model's loading state flow
 * drives the screen. One effect starts the fetch when the screen enters composition, and a second
 * fires onCompleteLoading on success. An error state adds a full-screen error item whose button
 * repeats the fetch, and the skeleton and footer stay composed in every state.
 */
package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.swatch9
import ralbenor.com.au.ralbenor.ui.invenue.item.InVenueFullScreenErrorItem
import ralbenor.com.au.ralbenor.ui.invenue.item.webview.InVenueShimmeringWebViewLoading
import ralbenor.com.au.ralbenor.ui.invenue.model.state.InVenueLoadingUiState
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.rememberShimmerBrush
import retrofit2.HttpException

@Composable
internal fun InVenueLoadingScreen(
    viewModel: InVenueDetailsViewModel,
    onCompleteLoading: (String) -> Unit
) {
    val shimmerBrush = rememberShimmerBrush()
    // Reading .value during composition subscribes this function, so each new state recomposes it
    // and rekeys the second effect.
    val loadingState = viewModel.loadingStateFlow.collectAsState()

    // Keyed on Unit, so the fetch starts once each time the screen enters composition, not on
    // every recomposition; later attempts come only from the error button.
    LaunchedEffect(Unit) { viewModel.loadExchangeOffer() }

    // Keyed on the state value, so the check reruns only when the state changes; staying in
    // success does not call onCompleteLoading again unless the screen re-enters composition.
    LaunchedEffect(loadingState.value) {
        if (loadingState.value is InVenueLoadingUiState.GetExchangeOfferSuccess) {
            // The callback receives an empty string, not data taken from the success state.
            onCompleteLoading("")
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // Skeleton placeholders shown while loading
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(bottom = 24.dp)
                .align(Alignment.TopCenter)
        ) {
            Spacer(Modifier.height(24.dp))
            // Padding comes before fillMaxWidth, so the bar takes a fraction of the width left
            // after the 16dp insets: on a 400dp wide screen that is (400 − 32) × 0.90 ≈ 331dp, and
            // the insets stay plain white.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(0.90f)
                    .background(shimmerBrush)
            )
            Spacer(Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(0.80f)
                    .background(shimmerBrush)
            )

            Spacer(Modifier.height(60.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clipping before background makes the shimmer fill a 60dp circle rather than a
                // square.
                Box(
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(shimmerBrush)
                )
                Spacer(Modifier.width(16.dp))
                // The width fractions of these bars apply to the space the Row leaves after the
                // 60dp circle and 16dp spacer, not to the full screen width.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .height(18.dp)
                            .fillMaxWidth(0.7f)
                            .background(shimmerBrush)
                    )
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth(0.8f)
                            .background(shimmerBrush)
                    )
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth(0.6f)
                            .background(shimmerBrush)
                    )
                }
            }

            DottedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = swatch9,
                thickness = 2.dp,
                dotSize = 8f
            )

            InVenueShimmeringWebViewLoading()
        }

        // Pinned to the bottom of the Box and lifted above the navigation bar, whatever the
        // skeleton column's height.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            CopyrightFooterItem()
        }
    }

    // Only Error adds UI here; success is handled by the effect above, and any other state shows
    // just the skeleton, which stays composed alongside the error item.
    when (val state = loadingState.value) {
        is InVenueLoadingUiState.Error -> {
            val exception = state.throwable
            // Only a Retrofit HttpException with code 404 counts as no offer and gets the
            // tickets-unavailable message; a 500 response or a non-HTTP failure such as a network
            // exception gets the generic retry message.
            val isNoOfferError = exception is HttpException && exception.code() == 404
            val message = if (isNoOfferError) {
                "Sorry, the new tickets are no longer available. Don’t worry, your original tickets are still in your account."
            } else {
                "Something is temporarily preventing us from connecting you. Please wait a short moment and try again."
            }
            // The retry button calls loadExchangeOffer directly, because the Unit-keyed effect
            // does not rerun while the screen stays composed.
            InVenueFullScreenErrorItem(
                false,
                message = message,
                onButtonClick = { viewModel.loadExchangeOffer() }
            )
        }

        else -> {}
    }
}
