/*
 * Loads shows for one dashboard tab, either from a category feed or from a templated search URL,
 * and publishes them as Loading, Success or Error resources through a single LiveData. Each
 * request runs on the io scheduler and delivers on the main thread. There it appends new rows to
 * the shared items list and posts that list again, so pages build up until a call with rowNo 0
 * clears them. CurrentSearch keeps the hit count and cursor from the latest response, bounds
 * further paging and is reset to null on errors. displayType, the scope bar URLs and groupField
 * must be set before responses arrive, while getCardsForTab turns content cards into rows on its
 * own.
 */
package ralbenor.com.au.ralbenor.ui.home.viewmodels

import android.app.Application
import android.location.Location
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braze.models.cards.Card
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Date
import ralbenor.com.au.ralbenor.api.Language
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.braze.ContentCardPlacement
import ralbenor.com.au.ralbenor.braze.toContentCardItem
import ralbenor.com.au.ralbenor.core.viewmodels.AbstractViewModel
import ralbenor.com.au.ralbenor.core.viewmodels.ErrorResource
import ralbenor.com.au.ralbenor.core.viewmodels.LoadingResource
import ralbenor.com.au.ralbenor.core.viewmodels.Resource
import ralbenor.com.au.ralbenor.core.viewmodels.SuccessResource
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.CategoryData
import ralbenor.com.au.ralbenor.models.SearchResultsModel
import ralbenor.com.au.ralbenor.persistence.ConfigScopeBarItemEntity
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment.DashboardTabType
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem
import ralbenor.com.au.ralbenor.util.DateTimeUtils
import ralbenor.com.au.ralbenor.util.baseUrlOf
import ralbenor.com.au.ralbenor.util.toUrlOrNull

class DashboardViewModel(
    private val showsService: ShowsService,
    private val configRepository: ConfigRepository,
    app: Application,
    private val language: Language
) : AbstractViewModel() {

    /**
     * Its value is the user's last known location, or null when none is known. A null value makes
     * the location-based searchShows pick fallbackUrl, and the coordinate placeholders are filled
     * with the text null.
     */
    private val locationLiveData: UserLocationLiveData = UserLocationLiveData(app)

    /**
     * lateinit and set only through setScopeBarUrls; searchShows(rowNo, requiresLocation) reads it
     * whenever the fallback is not chosen, so it throws if setScopeBarUrls was never called.
     */
    private lateinit var scopeBarDefaultUrl: String
    /**
     * Used when a location is required but unknown; if it is null there, the search stops location
     * updates and loads nothing.
     */
    private var fallbackUrl: String? = null

    /**
     * Null means no paging bound, so the rowNo check compares against Long.MAX_VALUE and lets any
     * rowNo through.
     */
    private var currentSearch: CurrentSearch? = null
    /**
     * Picks the grouping key in GROUPED_CAROUSEL mode; null or an unlisted value groups by venue
     * name.
     */
    private var groupField: String? = null

    /**
     * buildSearchItems branches on this, so it must be set before a search response is handled; a
     * category load overwrites it with LIST.
     */
    lateinit var displayType : DashboardTabType
    lateinit var userFacade: UserFacade
    lateinit var userDetailsPersistence : UserDetailsPersistence

    /**
     * Only address and name groups count as venue groups. Grouping by venue_city, for example,
     * gives false, so those group rows do not show distance.
     */
    private fun isVenueGroup(groupByField: String?): Boolean =
        groupByField == "venue_address" || groupByField == "venue_name"

    /**
     * Shared by the category and search paths. It is cleared only when a search starts at rowNo 0,
     * each successful response appends to it, and the whole list is posted again.
     */
    private val items: ArrayList<DashboardListItem> = arrayListOf<DashboardListItem>()

    /**
     * A LoadingResource here also works as a busy flag: both searchShows overloads return at once
     * while it is set.
     */
    private val resultsLiveData = MutableLiveData<Resource<List<DashboardListItem>, Throwable>>()

    /**
     * Flattens the show summaries of every category into one list, keeping their order and
     * skipping null or empty summary lists. Each summary becomes its own one-item row, so two
     * categories with 2 and 3 summaries give 5 rows.
     */
    private fun buildCategoryItems(results: CategoryData): List<DashboardListItem> {
        val newitems = ArrayList<DashboardListItem>()

        val summaries = arrayListOf<CategoryData.OuterData.Category.Data.ShowSummary>()

        results.data.categories?.forEach {
            it.data?.showSummaries?.let {
                sums ->
                if (sums.isNotEmpty())
                {
                    summaries.addAll(sums)
                }
            }
        }
        // After a category load, any later search response on this view model is laid out one row
        // per hit.
        displayType = DashboardTabType.LIST

        summaries.forEach {summary ->
            newitems.add(DashboardListItem(listOf(DashboardListItemCarouselItem(summary.name, imageUrl = summaryImageUrl(summary), basicLink = summary.links.basic, webLink = summary.links.web, isNative = summary.isNative, isWeb =  summary.isWeb, date =  "") ) ))
        }

        Log.e("list size","-> ${newitems.size}")

        return newitems
    }

    /**
     * The value goes through toString first, so a null coordinate is sent as the encoded text
     * null. URLEncoder uses form encoding, so spaces become '+'.
     */
    private fun encodeUrlValue(value: Any?): String {
        return URLEncoder.encode(value.toString(), "UTF-8")
    }

    private fun summaryImageUrl(data: CategoryData.OuterData.Category.Data.ShowSummary): String {
        return configRepository.getImageUrl(data.links.image)
    }

    private fun featureImageUrl(data: SearchResultsModel.Hit): String {
        return configRepository.getImageUrl(data.fields.feature_image)
    }

    private fun thumbnailUrl(data: SearchResultsModel.Hit): String? {
        return configRepository.getImageUrl(data.fields.thumbnail)
    }

    /**
     * Expects "lat,lng" text. For example "-33.86,151.20" gives LatLng(-33.86, 151.20), while an
     * empty field gives null and leaves the item's lat and long null.
     */
    private fun parseVenueLatLng(result: SearchResultsModel.Hit): LatLng? {
        if (result.fields.venue_location.isNotEmpty()) {
            val lat = result.fields.venue_location.split(",")[0]
            val lng = result.fields.venue_location.split(",")[1]
            return LatLng(lat.toDouble(), lng.toDouble())
        }

        return null
    }

    /**
     * Row shape follows displayType: CAROUSEL puts every hit into one row, LIST gives one row per
     * hit, and GROUPED_CAROUSEL gives one row per group key. Hits at venues A, B, A grouped by
     * venue name give two rows, A with 2 items and B with 1.
     */
    private fun buildSearchItems(results: SearchResultsModel): List<DashboardListItem> {
        val newItems = ArrayList<DashboardListItem>()


        when(displayType){
            DashboardTabType.CAROUSEL -> {
                val dashboardListItemCarouselItemsArr = ArrayList<DashboardListItemCarouselItem>()

                results.hits.hit.forEach { result ->

                    val latLng = parseVenueLatLng(result)

                    // The purchase link is rewritten only when both basePurchaseUrl and
                    // customViewUrl are configured; then every occurrence of the base purchase URL
                    // is replaced by the custom view URL.
                    val carouselItem = DashboardListItemCarouselItem(
                        eventTitle = result.fields.title,
                        venueName = result.fields.venue_name,
                        venueCity = result.fields.venue_city,
                        venueState = result.fields.venue_state,
                        `when` = result.fields.`when`,
                        imageUrl = featureImageUrl(result),
                        thumbnailImageUrl = thumbnailUrl(result),
                        lat = latLng?.latitude,
                        long = latLng?.longitude,
                        basicLink = null,
                        webLink = if (configRepository.getLinkUrl("basePurchaseUrl").isNotEmpty() && configRepository.getLinkUrl("customViewUrl").isNotEmpty()){result.fields.purchase.replace(configRepository.getLinkUrl("basePurchaseUrl"),configRepository.getLinkUrl("customViewUrl"))}else{result.fields.purchase},
                        isNative = false,
                        isWeb = true,
                        date =  result.fields.date,
                        venueTimeZone =  result.fields.venue_timezone
                        )

                    dashboardListItemCarouselItemsArr.add(carouselItem)


                }
                // Exactly one row is added per response, even when the response has no hits.
                newItems.add(DashboardListItem(dashboardListItemCarouselItemsArr))
            }
            DashboardTabType.LIST -> {
                results.hits.hit.forEach { result ->
                    val latLng = parseVenueLatLng(result)

                    val carouselItem = DashboardListItemCarouselItem(
                        eventTitle = result.fields.title,
                        venueName = result.fields.venue_name,
                        venueCity = result.fields.venue_city,
                        venueState = result.fields.venue_state,
                        `when` = result.fields.`when`,
                        imageUrl = featureImageUrl(result),
                        thumbnailImageUrl = thumbnailUrl(result),
                        lat = latLng?.latitude,
                        long = latLng?.longitude,
                        basicLink = null,
                        webLink = if (configRepository.getLinkUrl("basePurchaseUrl").isNotEmpty() && configRepository.getLinkUrl("customViewUrl").isNotEmpty()){result.fields.purchase.replace(configRepository.getLinkUrl("basePurchaseUrl"),configRepository.getLinkUrl("customViewUrl"))}else{result.fields.purchase},
                        isNative = false,
                        isWeb = true,
                        date =  result.fields.date,
                        venueTimeZone =  result.fields.venue_timezone
                        )

                    val newItem = DashboardListItem(listOf(carouselItem))
                    newItems.add(newItem)
                }
            }
            DashboardTabType.GROUPED_CAROUSEL -> {
                val hits = results.hits.hit
                // Missing addresses or cities map to "" and so share one group. The date key is
                // the day label in the venue's own timezone, so shows on the same local day group
                // together.
                val grouped =
                    hits.groupBy { item ->
                        when (groupField) {
                            "venue_address" -> item.fields.venue_address ?: ""
                            "venue_postcode" -> item.fields.venue_postcode
                            "venue_city" -> item.fields.venue_city ?: ""
                            "venue_state" -> item.fields.venue_state
                            "venue_name" -> item.fields.venue_name
                            "date" -> DateTimeUtils.formatDayLabel(item.fields.date, item.fields.venue_timezone)
                            "when" -> item.fields.`when`
                            "title" -> item.fields.title
                            else -> item.fields.venue_name
                        }
                    }
                // groupBy keeps keys in order of first appearance, so groups follow the order of
                // the hits.
                for ((key, value) in grouped) {
                    val dashboardListItemCarouselItemsArr = ArrayList<DashboardListItemCarouselItem>()
                    for (item in value) {
                        val latLng = parseVenueLatLng(item)
                        val carouselItem = DashboardListItemCarouselItem(
                                eventTitle = item.fields.title,
                                venueName = item.fields.venue_name,
                                venueCity = item.fields.venue_city,
                                venueState = item.fields.venue_state,
                                `when` = item.fields.`when`,
                                imageUrl = featureImageUrl(item),
                                thumbnailImageUrl = thumbnailUrl(item),
                                lat = latLng?.latitude,
                                long = latLng?.longitude,
                                basicLink = null,
                                webLink = if (configRepository.getLinkUrl("basePurchaseUrl").isNotEmpty() && configRepository.getLinkUrl("customViewUrl").isNotEmpty()) {
                                    item.fields.purchase.replace(configRepository.getLinkUrl("basePurchaseUrl"), configRepository.getLinkUrl("customViewUrl"))
                                } else {
                                    item.fields.purchase
                                },
                                isNative = false,
                                isWeb = true,
                                date = item.fields.date,
                                venueTimeZone = item.fields.venue_timezone
                            )
                        dashboardListItemCarouselItemsArr.add(carouselItem)
                    }
                    // The group key becomes the row's heading.
                    val newItem = DashboardListItem(dashboardListItemCarouselItemsArr, groupName = key, showDistanceForGroup = isVenueGroup(groupField))
                    newItems.add(newItem)
                }
            }
        }

        return newItems
    }

    /**
     * Category responses do not touch currentSearch, so paging after a category load still uses
     * whatever bound was set before.
     */
    private fun loadCategories(url: String){
        addToDisposables(showsService.getShows(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setCategoryLoading(it) }
            .subscribe({
                appendCategoryResults(it)
            }, {
                handleCategoryError(url, it)
            }))

    }
    
    private fun setCategoryLoading(it: Disposable) {
        // Posting Loading with no data blocks both searchShows overloads until success or error
        // replaces it.
        resultsLiveData.setValue(LoadingResource(null))
    }

    private fun appendCategoryResults(it: CategoryData) {
        items.addAll(buildCategoryItems(it))
        // Posts the full accumulated list, not only the rows just added.
        resultsLiveData.setValue(SuccessResource(items))
    }
    
    private fun handleCategoryError(url : String, it: Throwable) {
        Log.e(
            DashboardViewModel::class.java.name,
            "Couldn't get url $url ${it.message} "
        )
        resultsLiveData.setValue(ErrorResource(it))
        // Dropping the paging state lifts the rowNo bound, so the next request can proceed from
        // any row.
        currentSearch = null
    }

    /**
     * Returns without effect while a request is loading or when the keyword is empty. For paging,
     * with found 150, rowNo 120 fetches the next page while rowNo 150 is ignored.
     */
    fun searchShows(searchCriteria: String, rowNo: Int){
        if (resultsLiveData.value is LoadingResource<*, *>) {
            return
        }

        if (searchCriteria.isEmpty()) {
            return
        }

        // Further pages are only requested while more hits remain than rows already shown
        if (rowNo == 0 || rowNo < (currentSearch?.getFound() ?: Long.MAX_VALUE)) {
            if (rowNo == 0) {
                items.clear()
                // Found 0 with a null cursor makes the request below send the cursor "initial".
                currentSearch = CurrentSearch(0, null)
            }

            // If the dynamicSearch link does not parse, an error is posted instead of a request.
            val searchUrl =
                toUrlOrNull(configRepository.getLinkUrl("dynamicSearch"))
            if (searchUrl != null){
                val currentUserLocation = locationLiveData.value
                val searchTime = System.currentTimeMillis()
                val baseUrl = baseUrlOf(searchUrl)
                // The query part of the configured URL is the template whose placeholders
                // buildSearchUrl fills; the request goes to base URL plus the filled query.
                val searchPath = searchUrl.query
                val fullUrl = buildSearchUrl(
                    searchPath,
                    searchCriteria,
                    searchTime,
                    DateTimeUtils.getWeekendCutoffMillis(searchTime),
                    currentUserLocation?.latitude,
                    currentUserLocation?.longitude,
                    currentSearch?.getCursor() ?: "initial"
                )

                addToDisposables(showsService.searchByUrl("$baseUrl?$fullUrl")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        resultsLiveData.setValue(LoadingResource(null))
                    }
                    .subscribe({
                        // Paging state is updated only when the response carries hits; otherwise
                        // the earlier state stays.
                        if (it?.hits != null) {
                            currentSearch = CurrentSearch(it.hits.found, it.hits.cursor)
                        }

                        // Appending rather than replacing is what lets later pages extend the rows
                        // already shown.
                        items.addAll(buildSearchItems(it))
                        resultsLiveData.setValue(SuccessResource(items))
                    }, {
                        Log.e(
                            DashboardViewModel::class.java.name,
                            "Couldn't get url = $baseUrl$fullUrl ${it.message}"
                        )
                        resultsLiveData.setValue(ErrorResource(it))
                        currentSearch = null
                    }))
            }else {
                resultsLiveData.setValue(ErrorResource(NullPointerException()))
                currentSearch = null
                return
            }
        }
    }

        /**
         * Returns the same LiveData as getResultsLiveData.
         */
        fun getItemsLiveData(): LiveData<Resource<List<DashboardListItem>, Throwable>> {
            return resultsLiveData
        }



    fun getLocationLiveData(): LiveData<Location?> {
        return locationLiveData
    }

    fun getResultsLiveData(): LiveData<Resource<List<DashboardListItem>, Throwable>> {
        return resultsLiveData
    }

    /**
     * Scope bar entries come straight from the repository's link stream.
     */
    fun getConfigLiveData(): LiveData<List<ConfigScopeBarItemEntity>> {
        return configRepository.observeLinks()
    }

    /**
     * Throws if displayType has not been set yet, since it is lateinit.
     */
    fun getDisplayTypeValue(): DashboardTabType{
        return displayType
    }

        /**
         * Keeps a non-null card when it has no content extra, or when any known placement listed
         * in it has a name matching tabName, ignoring case. Keys that findByKey does not know are
         * dropped. Cards that toContentCardItem turns into null are skipped.
         */
        fun getCardsForTab(cardList: MutableList<Card>, tabName: String): MutableList<DashboardListItem> {
            var dashboardArr = mutableListOf<DashboardListItem>()

            cardList.filterNotNull().forEach {
                var dashboardItem:DashboardListItem? = null


       // The label lets a card be skipped with return@label while the loop moves on; dashboardItem
       // then stays null and nothing is added.
       run label@{ val listData = it.extras["content"] as String?
                // A card with a placement list is shown only on the tabs it names
                if (listData != null) {
                    val listDataArr = listData.split(',').map { it.trim() }
                    val filteredArr = listDataArr.mapNotNull {
                        ContentCardPlacement.findByKey(it)
                    }
                    // A card whose listed keys all fail to resolve is hidden on every tab. A card
                    // with no content extra shows on every tab.
                    if (filteredArr.isEmpty()){
                        return@label
                    }else{
                        val result = filteredArr.any { contentCardPlacement->
                            
                            if(contentCardPlacement.name.equals(tabName,true)){
                                return@any true
                            }else {
                                return@any false
                            } }
                        if (!result){
                            return@label
                        }
                    }
                }
                val contentCardToData = it.toContentCardItem()
                if (contentCardToData != null) {
                    dashboardItem = DashboardListItem(cardItem = contentCardToData)
                } }

            if (dashboardItem != null) {
                dashboardArr.add(dashboardItem)
            }

            }


            return dashboardArr
        }

    /**
     * Uses the same loading guard and paging bound as the keyword search. It chooses fallbackUrl
     * when a location is required but unknown, and the scope bar default otherwise. A URL
     * containing the base of the dynamicSearch link is treated as a search template; any other URL
     * is loaded as a category feed.
     */
    fun searchShows(rowNo: Int, requiresLocation: Boolean){

        if (resultsLiveData.value is LoadingResource<*, *>) {
            return
        }


        if (rowNo == 0 || rowNo < (currentSearch?.getFound() ?: Long.MAX_VALUE)) {

            if (rowNo == 0) {
                items.clear()
                currentSearch = CurrentSearch(0, null)
            }
            val currentUserLocation = locationLiveData.value
            val veditUrl =  if (requiresLocation && currentUserLocation == null) fallbackUrl else scopeBarDefaultUrl

            if (veditUrl == null) {
                // With no usable URL, location updates are stopped and the current results stay as
                // they are.
                stopLocationUpdates()
                return
            }

            var searchUrl =  configRepository.getLinkUrl("dynamicSearch")

            // Records both URLs as a crash-report breadcrumb.
            FirebaseCrashlytics.getInstance().log("fetchShows : $searchUrl : $veditUrl")

            val finalUrl = toUrlOrNull(searchUrl)
            if (finalUrl != null){
                if(veditUrl.contains(baseUrlOf(finalUrl))){
                    fetchShowsByUrl(veditUrl)
                } else {
                    loadCategories(veditUrl)
                }
            }else {
                resultsLiveData.setValue(ErrorResource(NullPointerException()))
                return
            }
        }
    }


    /**
     * Works like the keyword search but fills the given URL's own query, with no keyword, so a
     * {keyword} placeholder is left as it is. Paging comes from currentSearch, starting with the
     * cursor "initial".
     */
    private fun fetchShowsByUrl(url: String){
        val currentUserLocation = locationLiveData.value
        val searchTime = System.currentTimeMillis()

        val fullUrl = toUrlOrNull(url)

        if (fullUrl != null) {
            val baseUrl = baseUrlOf(fullUrl)
            val fullPath = fullUrl.query
            val searchQuery = buildSearchUrl(
                fullPath,
                null,
                searchTime,
                DateTimeUtils.getWeekendCutoffMillis(searchTime),
                currentUserLocation?.latitude,
                currentUserLocation?.longitude,
                currentSearch?.getCursor() ?: "initial"
            )

            addToDisposables(showsService.searchByUrl("$baseUrl?$searchQuery")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    resultsLiveData.setValue(LoadingResource(null))
                }
                .subscribe({
                    if (it?.hits != null) {
                        // The found count stored here is what later rowNo values are checked
                        // against.
                        currentSearch = CurrentSearch(it.hits.found, it.hits.cursor)
                    }

                    items.addAll(buildSearchItems(it))
                    resultsLiveData.setValue(SuccessResource(items))
                }, {
                    Log.e(
                        DashboardViewModel::class.java.name,
                        "Couldn't get url $fullUrl ${it?.message} "
                    )
                    resultsLiveData.setValue(ErrorResource(it))
                    currentSearch = null
                })
            )
        }else{
            resultsLiveData.setValue(ErrorResource(NullPointerException()))
            currentSearch = null
            return
        }
    }

    /**
     * Called by searchShows when no URL is available, and open to callers as well.
     */
    fun stopLocationUpdates(){
        locationLiveData.stopLocationUpdates()
    }

    // Fills the placeholders of the configured search query and encodes the result
    private fun buildSearchUrl(
        searchUrl: String,
        searchKey: String?,
        nowTime: Long?,
        weekendTime: Long?,
        lat: Double?,
        lon: Double?,
        cursor: String?
    ): String {
        // Null keyword, time or cursor values leave their placeholders as they are, while the
        // coordinates are always filled. The keyword has its single quotes removed and is wrapped
        // in new ones, so "rock 'n' roll" becomes 'rock%20n%20roll'. The final encode keeps = ' &
        // and % as they are, so earlier percent-escapes are not encoded twice and query separators
        // survive.
        return searchUrl
            .let { path ->
                if (searchKey != null) {
                    path.replace("{keyword}", "'${Uri.encode(searchKey.replace("'", ""))}'")
                } else path
            }.let { path ->
                if (nowTime != null) {
                    // "{now}" is replaced first; it cannot match inside "{now+2}" or "{now+7}"
                    // because its closing brace follows directly after now.
                    path.replace("{now}", DateTimeUtils.formatAdjustedDate(Date(nowTime))).replace(
                        "{now+2}",
                        DateTimeUtils.formatAdjustedDate(Date(nowTime), 2)
                    ).replace(
                        "{now+7}",
                        DateTimeUtils.formatAdjustedDate(Date(nowTime), 7)
                    )
                } else path
            }.replace("{me_latitude}", encodeUrlValue(lat))
            .replace("{me_longitude}", encodeUrlValue(lon))
            .replace("{size}", "60")
            .let { path ->
                if (weekendTime != null) {
                    path.replace("{weekend}", DateTimeUtils.formatAdjustedDate(Date(weekendTime)))
                } else path
            }
            .let { path ->
                if (cursor != null) {
                    path.replace("{cursor}", encodeUrlValue(cursor))
                } else path
            }.let { path ->
                Uri.encode(path, "='&%")
            }
    }

    // Paging state of the latest search: total hits found and the cursor of the next page
    private data class CurrentSearch(private val found: Long, private val cursor: String?) {
        fun getFound(): Long {
            return found
        }

        fun getCursor(): String? {
            return cursor
        }

    }

    /**
     * Affects only later grouped responses; rows already in items are not regrouped.
     */
    fun setGroupField(field: String?) {
        groupField = field
    }

    fun getGroupField(): String? = groupField

    /**
     * Must be called before searchShows(rowNo, requiresLocation), which reads the lateinit default
     * URL.
     */
    fun setScopeBarUrls(defaultUrl: String, fallbackUrl: String?) {
        this.scopeBarDefaultUrl = defaultUrl
        this.fallbackUrl = fallbackUrl
    }

    companion object

}
