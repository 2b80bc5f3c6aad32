/*
 * Holds the show-details screen state in a StateFlow and changes it in response to user actions
 * and a network fetch. The caller stores the show's URL, title and image through updateShowInfo
 * and then calls loadShowDetails, which writes the loading, error or loaded state back on the main
 * thread. Share and purchase read the selected performance, and together with accessible seating
 * they use config links to hand a URL to a callback or report that none exists.
 */
package ralbenor.com.au.ralbenor.ui.shows.viewmodel

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.core.viewmodels.AbstractViewModel
import ralbenor.com.au.ralbenor.models.ShowDetails
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.shows.screen.MapData
import ralbenor.com.au.ralbenor.util.DateTimeUtils

class ShowDetailsViewModel(
    private val configRepository: ConfigRepository,
    private val showsService: ShowsService,
) : AbstractViewModel() {

    private val uiState = MutableStateFlow(ShowDetailsUiState())

    val uiStateFlow = uiState.asStateFlow()

    private fun setErrorState(throwable: Throwable) {
        uiState.update { state -> state.copy(isLoading = false, showErrorScreen = true) }
    }

    private fun setLoadingState(disposable: Disposable) {
        uiState.update { state -> state.copy(isLoading = true, showErrorScreen = false) }
    }

    /**
     * Map markers follow the venues in the order they arrived, while the venue list kept in state
     * comes from sortedVenues(). A null venue list gives no markers and an empty list.
     */
    private fun applyShowDetails(showDetails: ShowDetails) {
        val listMapData = mutableListOf<MapData>()
        showDetails.data.venues.orEmpty().forEach { venue ->
            listMapData.add(
                MapData(LatLng(venue.latitude, venue.longitude), venue.name),
            )
        }

        // A single venue or performance is preselected
        val venues = showDetails.data.sortedVenues()
        // singleOrNull selects only when there is exactly one entry. For example, one venue with
        // three performances gets the venue chosen, but the performance stays null until the user
        // picks one.
        val selectedVenue = venues?.singleOrNull()
        val selectedPerformance = selectedVenue?.performances?.singleOrNull()

        uiState.update { state ->
            state.copy(
                isLoading = false,
                listMapData = listMapData,
                showDetails = showDetails,
                venues = venues.orEmpty(),
                selectedVenue = selectedVenue,
                selectedPerformance = selectedPerformance,
            )
        }
    }

    /**
     * When use_when_dates equals "True" ignoring case, so "true" also matches, this returns
     * whenField; otherwise it returns the formatted startTimestamp. A null value or no selected
     * performance gives an empty string.
     */
    fun getWhenText(): String {
        var whenText = ""
        uiState.value.selectedPerformance?.let {
            whenText = if (it.use_when_dates.equals("True", true)) {
                it.whenField
            } else {
                DateTimeUtils.formatIsoDateTime(it.startTimestamp)
            }.orEmpty()
        }

        return whenText
    }

    /**
     * Fetches the URL already held in state, so updateShowInfo must run first. doOnSubscribe sets
     * loading and clears any earlier error before the request, and the subscription is passed to
     * addToDisposables.
     */
    fun loadShowDetails() {
        showsService.getShowDetails(uiState.value.showDetailsUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> setLoadingState(disposable) }
            .subscribe(
                { showDetails -> applyShowDetails(showDetails) },
                { throwable -> setErrorState(throwable) },
            )
            .also { disposable -> addToDisposables(disposable) }
    }

    fun updateShowInfo(showDetailsUrl: String, showTitle: String, showImageUrl: String) {
        // Only the two API prefixes are rewritten to their web prefixes, and any other URL is
        // stored unchanged. The stored value is what loadShowDetails later requests.
        uiState.update { state ->
            // API show links are rewritten to their web equivalents
            val detailsUrl = showDetailsUrl
                .replace(
                    "https://api.shows-au.example/v1/shows-v2/",
                    "https://www.shows-au.example/shows-v2/",
                )
                .replace(
                    "https://api.shows-hk.example/v1/show/",
                    "https://www.shows-hk.example/shows-v2/",
                )
            state.copy(
                showDetailsUrl = detailsUrl,
                showTitle = showTitle,
                showImageUrl = showImageUrl,
            )
        }
    }

    fun selectPerformance(selectedPerformance: ShowDetails.Data.Venue.Performance) {
        uiState.update { state ->
            state.copy(selectedPerformance = selectedPerformance)
        }
    }

    /**
     * The performance is replaced whenever the venue changes, becoming the new venue's sole
     * performance or null, so a choice made under the previous venue is not carried over.
     */
    fun selectVenue(selectedVenue: ShowDetails.Data.Venue) {
        val selectedPerformance = selectedVenue.performances.singleOrNull()

        uiState.update { state ->
            state.copy(
                selectedVenue = selectedVenue,
                selectedPerformance = selectedPerformance,
            )
        }
    }

    /**
     * The analytics event is sent before the URL check, so it is recorded even when onMissingUrl
     * is called.
     */
    fun shareShow(onUrlAvailable: (CharSequence) -> Unit, onMissingUrl: () -> Unit) {
        Analytics.trackButton(Analytics.ButtonType.SHOW_SHARE)
        val basePurchaseUrl = configRepository.getLinkUrl("basePurchaseUrl")
        val customViewUrl = configRepository.getLinkUrl("customViewUrl")

        var url: CharSequence? = uiState.value.selectedPerformance?.links?.share
        // When both config links are non-empty, each occurrence of the base purchase link in the
        // share link is swapped for the custom view link. Otherwise the share link is used as
        // given, and a null or empty result goes to onMissingUrl.
        if (basePurchaseUrl.isNotEmpty() && customViewUrl.isNotEmpty()) {
            url = uiState.value.selectedPerformance?.links?.share?.replace(basePurchaseUrl, customViewUrl)
        }

        when {
            url.isNullOrEmpty() -> onMissingUrl()
            else -> onUrlAvailable(url)
        }
    }

    /**
     * Uses only the configured accessibility link, whatever venue or performance is selected. An
     * empty config value calls onMissingUrl.
     */
    fun openAccessibleSeating(onUrlAvailable: (CharSequence) -> Unit, onMissingUrl: () -> Unit) {
        Analytics.trackPage(Analytics.PageType.ACCESSIBLE_SEATING)
        val url = configRepository.getLinkUrl("accessibilitySeating")

        when {
            url.isEmpty() -> onMissingUrl()
            else -> onUrlAvailable(url)
        }
    }

    /**
     * Applies the same link rewriting as shareShow, here to the purchase link. The callback also
     * receives the show name, or an empty string when no details are loaded.
     */
    fun openPurchase(onUrlAvailable: (String, CharSequence) -> Unit, onMissingUrl: () -> Unit) {
        Analytics.trackPage(Analytics.PageType.SHOW_PAYMENT)
        val basePurchaseUrl = configRepository.getLinkUrl("basePurchaseUrl")
        val customViewUrl = configRepository.getLinkUrl("customViewUrl")

        var url: CharSequence? = uiState.value.selectedPerformance?.links?.purchase
        if (basePurchaseUrl.isNotEmpty() && customViewUrl.isNotEmpty()) {
            url = uiState.value.selectedPerformance?.links?.purchase?.replace(basePurchaseUrl, customViewUrl)
        }

        when {
            url.isNullOrEmpty() -> onMissingUrl()
            else -> onUrlAvailable(uiState.value.showDetails?.data?.name.orEmpty(), url)
        }
    }
}
