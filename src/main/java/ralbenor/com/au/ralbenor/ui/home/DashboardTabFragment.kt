/*
 * Shows one dashboard tab as a paged RecyclerView list fed by DashboardViewModel, with content
 * cards from BrazeContentCardManager.CACHED_CARDS placed in among the loaded rows. The arguments
 * written by newInstance are read in onViewCreated to set up the view model. Loads start from the
 * visibility hint, the delayed screen-view tracking, location updates, swipe refresh, the error
 * retry button and the adapter's next-page callback. Each result comes back through the items
 * LiveData into handleResource, which merges in the cards and submits the list, while card events
 * re-run that merge through updateList. Tabs that need user location are first checked for
 * fine-location permission and location services.
 */
package ralbenor.com.au.ralbenor.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.braze.BrazeContentCardEventBus
import ralbenor.com.au.ralbenor.braze.BrazeContentCardManager
import ralbenor.com.au.ralbenor.braze.ContentCardItem
import ralbenor.com.au.ralbenor.core.viewmodels.ErrorResource
import ralbenor.com.au.ralbenor.core.viewmodels.LoadingResource
import ralbenor.com.au.ralbenor.core.viewmodels.Resource
import ralbenor.com.au.ralbenor.core.viewmodels.SuccessResource
import ralbenor.com.au.ralbenor.databinding.FragmentDashboardTabBinding
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.home.adapters.DashboardTabListAdapter
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel
import ralbenor.com.au.ralbenor.ui.home.viewmodels.UserLocationLiveData
import ralbenor.com.au.ralbenor.ui.widgets.EventSelected
import ralbenor.com.au.ralbenor.util.dpToPx

@AndroidEntryPoint
class DashboardTabFragment : Hilt_DashboardTabFragment<FragmentDashboardTabBinding>() {
    /**
     * Set to true on the first successful load, and only ever set to true here; setUserVisibleHint
     * loads page 0 only while it is still false.
     */
    private var hasLoaded = false

    companion object {
        /**
         * Stores each value under the string key that needsUserLocation, onViewCreated and the
         * tab-name lookups read back later; fallbackUrl and groupByField may be null, and the enum
         * is stored as a Serializable.
         */
        fun newInstance(
            tabName: String,
            defaultUrl: String,
            fallbackUrl: String?,
            type: DashboardTabType,
            needsUserLocation: Boolean,
            groupByField: String?
        ): DashboardTabFragment {
            val frag = DashboardTabFragment()
            val args = Bundle()
            args.putString("TabName", tabName)
            args.putString("DefaultUrl", defaultUrl)
            args.putString("FallbackUrl", fallbackUrl)
            args.putSerializable("DisplayType", type)
            args.putBoolean("NeedsUserLocation", needsUserLocation)
            args.putString("GroupBy", groupByField)
            frag.arguments = args
            return frag
        }
    }

    /**
     * A vertical, non-reversed linear layout manager that reports no support for predictive item
     * animations.
     */
    private class LinearLayoutManagerWrapper(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DashboardViewModel
    private lateinit var listAdapter: DashboardTabListAdapter

    @Inject
    lateinit var configRepository: ConfigRepository

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardTabBinding
        get() = { layoutInflater, viewGroup, b -> FragmentDashboardTabBinding.inflate(layoutInflater, viewGroup, b) }

    /**
     * Request code 1234 matches the one sent by requestLocationPermission, and any other code is
     * ignored. A denial or an empty result array takes the fallback branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1234 -> {
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) onPermissionGranted() else {
                    val fallbackUrl = arguments?.getString("FallbackUrl")
                    // Without a usable fallback URL the location prompt is shown instead of loading
                    if (needsUserLocation() && (!needsUserLocation() || fallbackUrl == null || fallbackUrl.isBlank())) {
                        binding.vDashboardEmpty.visibility = View.VISIBLE
                        binding.dashboardSwipeRefresh.isEnabled = false
                    } else viewModel.searchShows(0, needsUserLocation())
                    return
                }
            }
        }
    }

    /**
     * The empty view is hidden and refresh re-enabled up front, so they come back only if the
     * fallback check below fails. The search runs directly only when fine location is granted and
     * location services are on.
     */
    private fun loadRowWithLocation(rowNo: Int) {
        binding.vDashboardEmpty.visibility = View.INVISIBLE
        binding.dashboardSwipeRefresh.isEnabled = true
        val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission == PackageManager.PERMISSION_GRANTED && UserLocationLiveData(requireContext()).isLocationEnabled(requireContext())) {
            viewModel.searchShows(rowNo, needsUserLocation())
            return
        }
        val fallbackUrl = arguments?.getString("FallbackUrl")
        // The condition holds only when the tab needs location and the fallback URL is null or
        // blank. For example, a denied permission with a non-blank fallback URL still calls
        // searchShows(rowNo, true).
        if (needsUserLocation() && (!needsUserLocation() || fallbackUrl == null || fallbackUrl.isBlank())) {
            binding.vDashboardEmpty.visibility = View.VISIBLE
            binding.dashboardSwipeRefresh.isEnabled = false
        } else viewModel.searchShows(rowNo, needsUserLocation())
    }

    /**
     * Permission is checked again here because onRequestPermissionsResult only looks at the first
     * grant result, which is fine location in the requested array.
     */
    private fun onPermissionGranted() {
        val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            binding.vDashboardEmpty.visibility = View.GONE
            binding.dashboardSwipeRefresh.isEnabled = true
            // The first page is requested here.
            loadRowWithLocation(0)
        }
    }

    private fun hideErrorView() {
        binding.fullScreenError.container.visibility = View.GONE
    }

    private fun loadPageAt(rowNo: Int) {
        // Tabs that need location go through the permission and location-service check, while
        // other tabs search directly.
        if (needsUserLocation()) loadRowWithLocation(rowNo) else viewModel.searchShows(rowNo, needsUserLocation())
    }

    private fun needsUserLocation(): Boolean {
        // Defaults to true both when there are no arguments and when the key is missing.
        return arguments?.getBoolean("NeedsUserLocation", true) ?: true
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.dashboardSwipeRefresh.isRefreshing = refreshing
    }

    private fun showErrorView() {
        binding.fullScreenError.container.visibility = View.VISIBLE
        // The listener is set again each time the view is shown, and the retry always restarts
        // from page 0.
        binding.fullScreenError.button.setOnClickListener { v: View? -> retryFirstPage() }
    }

    private fun retryFirstPage() {
        loadPageAt(0)
    }

    private fun refreshFromStart() {
        // Swipe refresh calls searchShows directly and skips the permission and location-service
        // check that retryFirstPage goes through.
        viewModel.searchShows(0, needsUserLocation())
    }

    /**
     * Wired to the empty-view button. It asks for fine and coarse location when fine is missing,
     * with the result arriving in onRequestPermissionsResult. Otherwise it opens the system
     * location settings, since the empty view can also appear when permission is granted but
     * location services are off.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1234)
        } else {
            // Permission has already been granted
            val gpsOptionsIntent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(gpsOptionsIntent)
        }
    }

    /**
     * Called on each content card event. It keeps the adapter's current non-card rows and
     * re-inserts the tab's cached cards sorted by position. It does nothing when the list holds no
     * non-card rows.
     */
    fun updateList() {
        listAdapter.displayType = viewModel.displayType
        listAdapter.groupedBy = viewModel.getGroupField()
        val lastItems: MutableList<DashboardListItem> = ArrayList()
        for (item in listAdapter.currentList) {
            if (item.cardItem == null) lastItems.add(item)
        }
        if (lastItems.isNotEmpty()) {
            val items: MutableList<DashboardListItem> = ArrayList()
            items.addAll(lastItems)
            val contentCards = BrazeContentCardManager.CACHED_CARDS
            val tab = arguments?.getString("TabName") ?: ""
            val cards = viewModel.getCardsForTab(contentCards, tab).sortedBy {
                it.cardItem?.position
            }
            if (lastItems.isNotEmpty()) {
                for (item in cards) {
                    val position = item.cardItem!!.position
                    // The bound is the count of non-card rows. With 3 of them, a card at position
                    // 1 goes to index 1, and one at position 7 goes to index 2, just before the
                    // last row.
                    if (position < lastItems.size) items.add(position, item) else items.add(lastItems.size - 1, item)
                }
            }
            listAdapter.submitList(items)
            // After the merge the list jumps back to the top.
            if (items.size > 0) binding.dashboardRecyclerView.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reports the index of the page it has reached, which loadNextPage turns into
        // the next page number.
        listAdapter = DashboardTabListAdapter(
            { index: Int -> loadNextPage(index) },
            { itemView: View, item: DashboardListItemCarouselItem -> handleCarouselClick(itemView, item) },
            { card: ContentCardItem -> handleContentCardClick(card) })
        binding.dashboardRecyclerView.layoutManager = LinearLayoutManagerWrapper(context)
        binding.dashboardRecyclerView.adapter = listAdapter
        listAdapter.configRepository = configRepository
        // 16 dp is converted to pixels for the vertical gap between rows.
        val spacepx = dpToPx(16, requireContext())
        val simpleVerticalSpaceItemDecoration = SimpleVerticalSpaceItemDecoration(spacepx)
        binding.dashboardRecyclerView.addItemDecoration(simpleVerticalSpaceItemDecoration)
        binding.dashboardSwipeRefresh.setOnRefreshListener { refreshFromStart() }
        binding.btnDashboardSendMessage.setOnClickListener { view1: View? -> requestLocationPermission() }
        viewModel = ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java)
        // Null locations are ignored. The first location with an empty list loads page 0, and
        // later ones rebind every row with a true payload.
        viewModel.getLocationLiveData().observe(viewLifecycleOwner) { location: Location? ->
            if (location != null) {
                listAdapter.location = location
                if (listAdapter.itemCount == 0) loadRowWithLocation(0) else listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount, true)
            }
        }
        // The collector lives as long as the view lifecycle, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            BrazeContentCardEventBus.events.collect {
                updateList()
            }
        }
        viewModel.getItemsLiveData().observe(viewLifecycleOwner) { resource -> handleResource(resource) }
        // DefaultUrl is required, and the non-null assertion throws if it was not supplied; a
        // missing DisplayType falls back to LIST.
        val defaultUrl = arguments?.getString("DefaultUrl")!!
        val fallbackUrl = arguments?.getString("FallbackUrl")
        val groupByField = arguments?.getString("GroupBy")
        var type = arguments?.getSerializable("DisplayType") as DashboardTabType?
        if (type == null) type = DashboardTabType.LIST
        viewModel.setScopeBarUrls(defaultUrl, fallbackUrl)
        viewModel.setGroupField(groupByField)
        viewModel.displayType = type
        // The one-second delay runs in the view lifecycle scope, so destroying the view before it
        // ends cancels both the tracking and the load of page 0.
        if (userVisibleHint) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000)
                trackScreenView()
            }
        }
    }

    /**
     * Tracking runs each time the tab becomes visible with a view in place. Page 0 is loaded only
     * until the first success sets hasLoaded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            val name = Analytics.PageType.SHOWS
            val params = Bundle()
            params.putString("name",
                    arguments?.getString("TabName"))
            Analytics.trackPage(name, params)
            if (!hasLoaded) loadPageAt(0)
        }
    }

    private fun loadNextPage(pageNo: Int) {
        // Page numbers go up one at a time from the index the adapter reports.
        loadPageAt(pageNo + 1)
    }

    /**
     * Loading shows the refresh spinner and hides the error view. Success merges the cards into
     * the data and submits the list, and an error stops the spinner.
     */
    private fun handleResource(resource: Resource<List<DashboardListItem>, Throwable>) {
        if (resource is LoadingResource<*, *>) {
            setRefreshing(true)
            hideErrorView()
        } else if (resource is SuccessResource<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val data = resource.data as List<DashboardListItem>
            setRefreshing(false)
            hideErrorView()
            hasLoaded = true
            // Captured before submitList so it reflects the list before this result.
            val oldCount = listAdapter.itemCount
            listAdapter.displayType = viewModel.displayType
            listAdapter.groupedBy = viewModel.getGroupField()
            val list: MutableList<DashboardListItem> = ArrayList()
            list.addAll(data)
            val contentCards = BrazeContentCardManager.CACHED_CARDS
            val tab = arguments?.getString("TabName") ?: ""
            val cards = viewModel.getCardsForTab(contentCards, tab).sortedBy { it.cardItem?.position }
            // Content cards are inserted at their own positions among the loaded items
            if (data.isEmpty()) list.addAll(cards) else {
                for (item in cards) {
                    val position = item.cardItem!!.position
                    // With 5 loaded items, a card at position 2 goes to index 2. A card at
                    // position 8 goes to index 4, ahead of the last item. The bound is
                    // data.size, not the list size after earlier inserts.
                    if (position < data.size) list.add(position, item) else list.add(data.size - 1, item)
                }
            }
            listAdapter.submitList(list)
            // Grouped carousels clear their saved inner scroll positions and rebind every row.
            if (viewModel.displayType == DashboardTabType.GROUPED_CAROUSEL) {
                listAdapter.scrollPositions.clear()
                listAdapter.notifyDataSetChanged()
            }
            // For example, with 20 rows shown before and 10 items returned, the list scrolls to
            // position 20. An empty result never scrolls.
            if (data.isNotEmpty() && oldCount > data.size) binding.dashboardRecyclerView.scrollToPosition(oldCount)
        } else if (resource is ErrorResource<*, *>) {
            setRefreshing(false)
            // An error without errorData only stops the spinner and leaves the error view as it
            // was.
            if (resource.errorData != null) {
                showErrorView()
            }
        } else throw NoWhenBranchMatchedException()
    }

    private fun handleContentCardClick(card: ContentCardItem) {
        // Clicks are forwarded only when the host is HomeActivity, and are ignored otherwise.
        if (activity is HomeActivity) (activity as HomeActivity).handleContentCard(card)
    }

    private fun handleCarouselClick(itemView: View, item: DashboardListItemCarouselItem) {
        // Native items must have a basic link, or an IllegalStateException is thrown. Web items
        // without a web link are ignored, as are items that are neither native nor web, and a
        // missing title becomes an empty string.
        if (item.isNative) {
            val link = item.basicLink ?: throw IllegalStateException("No basic link for item $item")
            EventSelected.openShowNative(requireActivity(), link, item.eventTitle ?: "", item.imageUrl, itemView)
        } else if (item.isWeb) {
            val webLink = item.webLink ?: return
            EventSelected.openShowWeb(requireContext(), item.eventTitle ?: "",
                    showUrl = webLink
            )
        }
    }

    /**
     * Unlike setUserVisibleHint, this loads page 0 without checking hasLoaded.
     */
    private fun trackScreenView() {
        val name = Analytics.PageType.SHOWS
        val params = Bundle()
        params.putString("name",
                arguments?.getString("TabName"))
        Analytics.trackPage(name, params)

        loadPageAt(0)
    }

    /**
     * Each type carries a lowercase string value, and onViewCreated uses LIST when no type was
     * given.
     */
    enum class DashboardTabType(val value: String) {
        LIST("list"),
        CAROUSEL("carousel"),
        GROUPED_CAROUSEL("groupcarousel")
    }
}
