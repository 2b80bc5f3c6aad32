/*
 * Shows one show's details, fetched from a URL passed in the launching intent, and lets the user
 * pick a venue and then a performance before buying tickets or sharing. setupViews checks the
 * intent and calls loadShowDetails, whose result flows through showContent into bindShowDetails.
 * bindShowDetails stores the sorted venues, wires the selectors and requests the map. Choices from
 * either bottom sheet return through onItemSelected, which updates two indices and then calls
 * updateSelection (labels, purchase and share URLs) and updateMapMarkers. The embedded MapView is
 * forwarded each lifecycle event, and venues must be assigned before any selection or marker code
 * reads it.
 */
package ralbenor.com.au.ralbenor.ui.shows

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.databinding.ActivityShowDetailsBinding
import ralbenor.com.au.ralbenor.models.ShowDetails
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.RalbenorActivity
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.widgets.EventSelected
import ralbenor.com.au.ralbenor.util.DateTimeUtils
import ralbenor.com.au.ralbenor.util.HtmlCompat
import ralbenor.com.au.ralbenor.util.loadImage

/**
 * Implements OnMapReadyCallback so getMapAsync(this) delivers the map here, and the bottom-sheet
 * Listener so picks from both dialogs arrive at onItemSelected, told apart by dialog title.
 */
@AndroidEntryPoint
class ShowDetailsActivity : RalbenorActivity<ActivityShowDetailsBinding>(), OnMapReadyCallback,
    BottomSheetSelectionDialogFragment.Listener {
    /**
     * Injected by Hilt and used by loadShowDetails to fetch the show.
     */
    @Inject
    lateinit var showsService: ShowsService

    /**
     * Assigned in bindShowDetails; reading it earlier, from a selection or marker call, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var venues: List<ShowDetails.Data.Venue>
    private var googleMap: GoogleMap? = null
    /**
     * Holds the most recently added marker, which addVenueMarker then records and opens the info
     * window for.
     */
    private var selectedMarker: Marker? = null
    private var shareMenuItem: MenuItem? = null
    private var purchaseUrl: String = ""
    private var shareUrl: String = ""
    private var accessibilityUrl: String = ""
    private var videoUrl: String? = ""
    /**
     * -1 means nothing chosen; this indexes venues.
     */
    private var selectedVenueIndex: Int = -1
    /**
     * Indexes the selected venue's sortedPerformances(), so it is reset to -1 whenever the venue
     * changes.
     */
    private var selectedPerformanceIndex: Int = -1
    /**
     * Both dialog titles also serve as fragment tags and as the keys onItemSelected compares
     * against.
     */
    private var venueDialogTitle: String = ""
    private var performanceDialogTitle: String = ""
    private var venueLabel: String = ""
    private var performanceLabel: String = ""
    /**
     * Mirrors the markers currently on the map so addVenueMarker can choose between zooming on one
     * and fitting bounds around several.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Recomputed on each read, so it always reflects the current indices.
     */
    private val hasSelectedPerformance get() = selectedVenueIndex != -1 && selectedPerformanceIndex != -1

    companion object {}

    override val bindingInflater: (LayoutInflater) -> ActivityShowDetailsBinding =
        ActivityShowDetailsBinding::inflate

    /**
     * mapView.onCreate receives the saved state before any other MapView lifecycle call. The
     * dialog titles and labels are read before loading because the selection code compares against
     * them. Without the URL extra the activity finishes and returns, so no request starts.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.mapView.onCreate(savedInstanceState)
        performanceDialogTitle = resources.getString(2131886553)
        venueDialogTitle = resources.getString(2131886560)
        venueLabel = resources.getString(2131886559)
        performanceLabel = resources.getString(2131886558)
        if (!intent.hasExtra("ShowDetailsUrl")) {
            finish()
            return
        }

        loadFromIntent()
    }

    /**
     * Start and resume reach the MapView after super; pause, stop and destroy reach it before
     * super, keeping the map in step with the activity.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * The empty fallback is only defensive, since setupViews already required the extra. Title and
     * image URL may be null.
     */
    private fun loadFromIntent() {
        val showDetailsUrl = intent.getStringExtra("ShowDetailsUrl") ?: ""
        val showTitle = intent.getStringExtra("ShowTitle")
        val imageUrl = intent.getStringExtra("ShowImageUrl")

        loadShowDetails(showDetailsUrl)
        binding.eventDetailsBanner.loadImage(imageUrl)
        binding.collapsingToolbar.title = showTitle
    }

    /**
     * Work runs on the io scheduler and results come back on the main thread, so both handlers can
     * touch views. The error handler keeps the unmodified URL, so a retry applies the same
     * replacements again. The subscription is registered through addDisposable.
     */
    private fun loadShowDetails(showDetailsUrl: String) {
        addDisposable(
            showsService
                // Swap the known API base URLs for their replacement show URLs
                .getShowDetails(showDetailsUrl.replace("https://api.events-au.example/v1/shows-v2/", "https://www.events-au.example/shows-v2/")
                    .replace("https://gateway.events-hk.example/v1/show/", "https://www.events-hk.example/shows-v2/"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs when subscribe is called, before any result arrives.
                    showLoadingState()
                }
                .subscribe(
                    { showContent(it!!) },
                    { showError(showDetailsUrl, it) }
                )
        )
    }


    /**
     * Returning false from the marker listener keeps the map's default click handling. Markers are
     * drawn for whatever selection already exists.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        this.googleMap?.setOnMarkerClickListener { false }
        this.googleMap?.setOnMapClickListener { }
        updateMapMarkers()
    }

    /**
     * which is a position in the item array the selector listener built, in the order of venues or
     * sortedPerformances(). Picking the same entry again returns early. For example, with venue 0
     * and performance 2 chosen, picking venue 1 gives 1 and -1, and the buy button becomes
     * disabled. A title matching neither dialog changes nothing but still refreshes the views.
     */
    override fun onItemSelected(title: String, which: Int) {
        if (title == venueDialogTitle) {
            if (selectedVenueIndex == which) return
            selectedVenueIndex = which
            selectedPerformanceIndex = -1
        } else if (title == performanceDialogTitle) {
            if (selectedPerformanceIndex == which) return
            selectedPerformanceIndex = which
        }
        updateSelection()
        updateMapMarkers()
    }

    /**
     * The share item is kept so updateSelection can enable or disable it together with the buy
     * button.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.show_details, menu)
        shareMenuItem = menu?.findItem(R.id.action_share)
        shareMenuItem?.setOnMenuItemClickListener {
            shareShow()
            true
        }
        return true
    }

    /**
     * Up navigation finishes the activity; the item still goes to super.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * INVISIBLE rather than GONE keeps the content's layout space while loading.
     */
    private fun showLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
        binding.buyTicketsButton.visibility = View.GONE
        binding.contentLayout.visibility = View.INVISIBLE
    }

    /**
     * Binds data first, then swaps the progress and error views for the content.
     */
    private fun showContent(showDetails: ShowDetails) {
        bindShowDetails(showDetails)
        binding.buyTicketsButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.errorView.errorContainer.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        if("appLive".contains("partnerarena")){
            binding.mapView.visibility = View.GONE
        }else{
            binding.mapView.visibility = View.VISIBLE
        }
    }

    /**
     * The retry button reloads from the URL of the failed request.
     */
    private fun showError(showDetailsUrl: String, throwable: Throwable) {
        Log.e(ShowDetailsActivity::class.java.name, throwable.message ?: "")
        binding.progressBar.visibility = View.GONE
        binding.errorView.errorContainer.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.mapView.visibility = View.GONE
        binding.errorView.retryButton.setOnClickListener { loadShowDetails(showDetailsUrl) }
    }

    /**
     * Venue text falls back to venueLabel. Performance text uses whenField when use_when_dates
     * equals "True" ignoring case (so "true" also matches), and the formatted start timestamp
     * otherwise. The performance selector stays dimmed to 0.5 alpha and disabled until a venue is
     * chosen.
     */
    private fun updateSelection() {

        binding.venueText.text =
            if (selectedVenueIndex != -1) venues[selectedVenueIndex].venueDescription() else venueLabel
        binding.performanceText.text =
            if (selectedVenueIndex != -1 && selectedPerformanceIndex != -1) {
                venues[selectedVenueIndex].sortedPerformances()[selectedPerformanceIndex].let {
                    if (it.use_when_dates.equals("True", ignoreCase = true)) {
                        it.whenField
                    } else {
                        DateTimeUtils.formatIsoDateTime(it.startTimestamp)
                    }
                }
            } else {
                performanceLabel
            }
        binding.performanceSelector.alpha = if (selectedVenueIndex != -1) 1f else 0.5f
        binding.performanceSelector.isEnabled = selectedVenueIndex != -1

        // The share item follows the buy button. purchaseUrl and shareUrl change only when both
        // indices are set, so earlier values remain while the button is disabled.
        binding.buyTicketsButton.isEnabled = hasSelectedPerformance
        shareMenuItem?.isEnabled = binding.buyTicketsButton.isEnabled
        if (hasSelectedPerformance) {
            val selectedPerformance =
                venues[selectedVenueIndex].sortedPerformances()[selectedPerformanceIndex]
            // Every occurrence of the base is replaced. For example, base "a/" and replacement
            // "b/" turn "a/x" into "b/x". If either config value is empty, the links are used
            // unchanged.
            val baseUrl = configRepository.getLinkUrl("basePurchaseUrl")
            val replacementUrl = configRepository.getLinkUrl("customViewUrl")
            var perchaseUrlString: String = selectedPerformance.links.purchase
            var shareUrlString: String = selectedPerformance.links.share
            // Both config values are needed to swap the base of the purchase and share links
            if(baseUrl.isNotEmpty() && replacementUrl.isNotEmpty()){
                perchaseUrlString = selectedPerformance.links.purchase.replace(baseUrl,replacementUrl)
                shareUrlString = selectedPerformance.links.share.replace(baseUrl,replacementUrl)
            }
            purchaseUrl = perchaseUrlString
            shareUrl = shareUrlString
        }
    }

    /**
     * With a venue chosen, that venue's marker is drawn after the map is cleared. With none
     * chosen, every venue is added without clearing.
     */
    private fun updateMapMarkers() {
        if (selectedVenueIndex != -1) {
            val venue = venues[selectedVenueIndex]
            addVenueMarker(venue.latitude, venue.longitude, venue.name, true)
        } else {
            venues.forEach { addVenueMarker(it.latitude, it.longitude, it.name, false) }
        }
    }

    /**
     * Does nothing until onMapReady has stored the map. With one recorded marker the camera zooms
     * to level 10 on it; with more, it fits bounds around all of them with 50 px padding. When
     * three venues are added in turn, the first call zooms and the next two fit bounds, so the
     * last animation wins.
     */
    private fun addVenueMarker(lat: Double, lon: Double, name: String, reset: Boolean) {
        googleMap?.let {
            if (reset) {
                googleMap?.clear()
                markers.clear()
            }
            val position = LatLng(lat, lon)
            selectedMarker = googleMap?.addMarker(
                MarkerOptions()
                    .position(position)
                    .title(name)
            )
            selectedMarker?.let {
                markers.add(it)
            }
            selectedMarker?.showInfoWindow()
            if (markers.size == 1) {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 10f))
            } else {
                val builder = LatLngBounds.Builder()
                markers.forEach { builder.include(it.position) }
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50))
            }
        }
    }

    /**
     * A null venue list becomes empty, and updateSelection runs at once to set the default labels.
     * The video button appears only for a non-empty link, and the alert layout is hidden when the
     * message is null or empty.
     */
    private fun bindShowDetails(showDetails: ShowDetails) {
        venues = showDetails.data.sortedVenues() ?: emptyList()
        updateSelection()

        accessibilityUrl = configRepository.getLinkUrl("accessibilitySeating")

        val video = showDetails.links.video
        videoUrl = video
        if (!video.isNullOrEmpty()) {
            binding.videoButton.visibility = View.VISIBLE
            binding.videoButton.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)))
            }
        }

        if (showDetails.data.alertMessage?.isNotEmpty() == true) {
            binding.alertMessageText.text = HtmlCompat.fromHtml(showDetails.data.alertMessage)
        } else {
            binding.alertLayout.visibility = View.GONE
        }

        binding.descriptionText.text = HtmlCompat.fromHtml(showDetails.data.description ?: "")
        // Items are built at click time, so they always match the current venues.
        binding.venueSelector.setOnClickListener {
            val items = Array(venues.size) { "" }
            venues.forEachIndexed { index, venue ->
                items[index] = venue.venueDescription()
            }
            BottomSheetSelectionDialogFragment.newInstance(items, venueDialogTitle)
                .show(supportFragmentManager, venueDialogTitle)
        }
        // Reads venues[selectedVenueIndex]; updateSelection keeps this selector disabled until a
        // venue is chosen.
        binding.performanceSelector.setOnClickListener {
            val performances = venues[selectedVenueIndex].sortedPerformances()
            val items = Array(performances.size) { "" }
            performances.forEachIndexed { index, performance ->
                if (performance.use_when_dates.equals("True", ignoreCase = true)) {
                    items[index] = performance.whenField
                } else {
                    items[index] = DateTimeUtils.formatIsoDateTime(performance.startTimestamp)
                }
            }
            BottomSheetSelectionDialogFragment.newInstance(items, performanceDialogTitle)
                .show(supportFragmentManager, performanceDialogTitle)
        }

        // A single venue is auto-selected; if it also has exactly one performance, that is
        // selected too, which enables buying straight away.
        if (venues.size == 1) {
            onItemSelected(venueDialogTitle, 0)
            if (venues[0].sortedPerformances().size == 1) {
                onItemSelected(performanceDialogTitle, 0)
            }
        }
        // Tapping the description or its read-more link opens the full text, titled with the show
        // name and subtitled with the section heading.
        binding.descriptionText.setOnClickListener {
            showEventDetails(
                showDetails.data.name ?: "",
                binding.descriptionTitle.text.toString(),
                showDetails.data.description ?: ""
            )
        }
        binding.descriptionReadMore.setOnClickListener {
            showEventDetails(
                showDetails.data.name ?: "",
                binding.descriptionTitle.text.toString(),
                showDetails.data.description ?: ""
            )
        }
        // The alert text and its read-more link behave the same way for the alert message.
        binding.alertMessageText.setOnClickListener {
            showEventDetails(
                showDetails.data.name ?: "",
                binding.alertTitle.text.toString(),
                showDetails.data.alertMessage ?: ""
            )
        }
        binding.alertReadMore.setOnClickListener {
            showEventDetails(
                showDetails.data.name ?: "",
                binding.alertTitle.text.toString(),
                showDetails.data.alertMessage ?: ""
            )
        }
        // accessibilityUrl was read from config earlier in this method.
        binding.accessibilitySeatingButton.setOnClickListener {
            Analytics.trackPage(Analytics.PageType.ACCESSIBLE_SEATING)
            openWebView(resources.getString(2131886867), accessibilityUrl)
        }
        // purchaseUrl is read at click time, so the latest selection is used.
        binding.buyTicketsButton.setOnClickListener {
            Analytics.trackPage(Analytics.PageType.SHOW_PAYMENT)
            openWebView(showDetails.data.name, purchaseUrl)
        }
        // Requested only after venues is assigned, so onMapReady can draw markers.
        binding.mapView.getMapAsync(this)
        binding.progressBar.visibility = View.GONE

    }

    /**
     * Opens the given text full-screen, passing title, subtitle and content as extras.
     */
    private fun showEventDetails(title: String, subtitle: String, content: String) {
        val intent = Intent(this, ShowEventDetailsActivity::class.java)
        intent.putExtra("extra_title", title)
        intent.putExtra("extra_subtitle", subtitle)
        intent.putExtra("extra_content", content)
        startActivity(intent)
    }

    /**
     * A null title is passed on as an empty string.
     */
    private fun openWebView(title: String?, url: String) {
        EventSelected.openShowWeb(this, title ?: "", showUrl = url)
    }

    /**
     * Returns to HomeActivity, passing the chosen tab index as an extra.
     */
    override fun onTabSelected(tab: Int) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("extra_starting_frag", tab)
        startActivity(intent)
    }

    /**
     * Sends shareUrl as plain text through a chooser with no title. The share item is disabled
     * until a performance is chosen.
     */
    private fun shareShow() {
        Analytics.trackButton(Analytics.ButtonType.SHOW_SHARE)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareUrl)
        }
        val shareIntent2 = Intent.createChooser(shareIntent, null)
        if (intent.resolveActivity(packageManager) != null)
            startActivity(shareIntent2)
    }
}
