/*
 * Hosts the home dashboard: a tabbed pager built from configured scope bar items, a search box
 * that opens either the Fanx search or the legacy search, and an optional chatbot overlay. Tabs
 * are rebuilt each time the view model emits config, and a tab selected before any tabs exist is
 * held until then. Search and chatbot state is driven by setSearchActive and setChatbotVisible,
 * which show or hide the child fragments' frames, collapse or expand the app bar, hide the
 * activity navigation and log events. Legacy search results arrive through the view model's
 * results LiveData and are handed to the legacy search fragment.
 */
package ralbenor.com.au.ralbenor.ui.home

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.core.viewmodels.ErrorResource
import ralbenor.com.au.ralbenor.core.viewmodels.LoadingResource
import ralbenor.com.au.ralbenor.core.viewmodels.SuccessResource
import ralbenor.com.au.ralbenor.databinding.FragmentTabDashboardBinding
import ralbenor.com.au.ralbenor.persistence.ConfigScopeBarItemEntity
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.chatbot.FanxChatbotFragment
import ralbenor.com.au.ralbenor.ui.chatbot.FanxChatbotFragmentCallback
import ralbenor.com.au.ralbenor.ui.home.adapters.DashboardPagerAdapter
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel
import ralbenor.com.au.ralbenor.ui.search.FanxSearchFragment
import ralbenor.com.au.ralbenor.ui.search.FanxSearchFragmentCallback
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter
import ralbenor.com.au.ralbenor.util.hideKeyboard
import ralbenor.com.au.ralbenor.util.showKeyboard

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment<FragmentTabDashboardBinding>(),
        FanxSearchFragmentCallback,
        FanxChatbotFragmentCallback {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var configRepository: ConfigRepository
    private lateinit var viewModel: DashboardViewModel
    private lateinit var adapter: DashboardPagerAdapter

    /**
     * Tab index asked for by selectTab before the pager had any tabs; bindTabs applies it once and
     * clears it, and only the latest request is kept.
     */
    private var pendingTabIndex: Int? = null
    /**
     * Built in onViewCreated; it must be set before any path that reinstalls it, such as
     * setLegacySearchMode, onHiddenChanged or onPause's counterpart, or lateinit access fails.
     */
    private lateinit var focusChangeListener: View.OnFocusChangeListener

    private val featureFlags = FeatureFlags()

    /**
     * Reads config on every access, so values are never cached. isSearchFeatureEnabled reads the
     * chatbot setting and gates the chatbot button, while isChatFeatureEnabled reads the
     * predictive search setting and gates the Fanx search.
     */
    private inner class FeatureFlags {
        val isSearchOrChatEnabled get() = isChatFeatureEnabled || isSearchFeatureEnabled
        val isSearchFeatureEnabled get() = configRepository.isChatBotEnabled()
        val isChatFeatureEnabled get() = configRepository.isPredictiveSearchEnabled()
    }

    /**
     * Applies at once only when the view is laid out with no layout pending; otherwise it waits
     * for the next layout pass and removes its listener so it runs a single time. The focus
     * listener is cleared first so focus changes made while switching modes don't call back into
     * this method; only the legacy path puts it back.
     */
    fun setSearchActive(enabled: Boolean, query: String = "") {
        view?.apply {
            if (isLaidOut && !isLayoutRequested) {
                binding.searchText.onFocusChangeListener = null

                if (featureFlags.isChatFeatureEnabled) {
                    setFanxSearchMode(enabled, query)
                } else {
                    setLegacySearchMode(enabled, query)
                }
                updateAppBarExpanded(showDefault = !enabled)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        view.removeOnLayoutChangeListener(this)

                        binding.searchText.onFocusChangeListener = null
                        if (featureFlags.isChatFeatureEnabled) {
                            setFanxSearchMode(enabled, query)
                        } else {
                            setLegacySearchMode(enabled, query)
                        }
                        updateAppBarExpanded(showDefault = !enabled)
                    }
                })
            }
        }
    }

    /**
     * binding.appBar is nullable, so the view is searched by id as a fallback; both may give null,
     * in which case updateAppBarExpanded does nothing.
     */
    private val appBar
        get() = binding.appBar ?: view?.findViewById<AppBarLayout>(R.id.appBar)

    /**
     * Checks isAdded because the child fragment manager can't be used while the fragment is
     * detached.
     */
    private fun findChatbotFragment(): FanxChatbotFragment? =
        if (isAdded) {
            childFragmentManager.fragments.firstOrNull { it.tag == "FanxChatbotFragment" }
                as FanxChatbotFragment?
        } else {
            null
        }

    private fun findFanxSearchFragment(): FanxSearchFragment? =
        childFragmentManager.fragments.firstOrNull { it.tag == "FanxSearchFragment" }
            as FanxSearchFragment?

    private fun findLegacySearchFragment(): SearchFragment? =
        childFragmentManager.fragments.firstOrNull { it.tag == "searchFragmentTag" }
            as SearchFragment?

    private val isChatbotVisible get() =
        findChatbotFragment() != null && binding.firstFrame.visibility == View.VISIBLE
    /**
     * Each of these needs both the tagged fragment to exist and its frame to be VISIBLE.
     */
    private val isFanxSearchVisible get() =
        findFanxSearchFragment() != null && binding.secondFrame.visibility == View.VISIBLE
    private val isLegacySearchVisible get() =
        findLegacySearchFragment() != null && binding.thirdFrame.visibility == View.VISIBLE

    private fun addChatbotFragment() {
        // The tag lookup stops a second chatbot being added; commit is asynchronous, so a lookup
        // right after this may still return null.
        if (findChatbotFragment() == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.first_frame,
                    FanxChatbotFragment.newInstance(this),
                    "FanxChatbotFragment"
                )
                .commit()
        }
    }

    private fun addFanxSearchFragment() {
        // Same tag guard as the chatbot; setFanxSearchContainerVisible does nothing until this
        // commit has run.
        if (findFanxSearchFragment() == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.second_frame,
                    FanxSearchFragment.newInstance(this),
                    "FanxSearchFragment"
                )
                .commit()
        }
    }

    private fun observeTabs() {
        // The first container is always hidden here, before any config arrives.
        binding.firstContainer.visibility = View.GONE
        viewModel.getConfigLiveData().observe(viewLifecycleOwner) {
            bindTabs(it)
        }
    }

    // Rebuilds the pager tabs from the configured scope bar items
    private fun bindTabs(tabs: List<ConfigScopeBarItemEntity>) {
        // Tabs are rebuilt from scratch on every config emission. Types that match no
        // DashboardTabType value are skipped, so pager positions can differ from positions in the
        // config list.
        adapter.clearItems()
        tabs.forEach { entity ->
            val tabType = DashboardTabFragment.DashboardTabType.values().firstOrNull {
                // The config type is lowercased with the default locale before comparing to each
                // enum value. For example, if the second of three entries matches no type, the
                // third becomes pager position 1.
                it.value == entity.type.lowercase(Locale.getDefault())
            }
            if (tabType != null) {
                adapter.addItem(entity, tabType)
            }
        }
        // A pending selection is applied only after the adapter is notified, so the target page
        // exists.
        adapter.notifyDataSetChanged()
        pendingTabIndex?.let {
            selectTab(it)
            pendingTabIndex = null
        }
    }

    private fun setFanxSearchContainerVisible(enabled: Boolean) {
        val fragment = findFanxSearchFragment()
        if (fragment != null) {
            binding.secondFrame.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    private fun toggleLegacySearchFragment(enabled: Boolean) {
        // commitNow is used on add so the fragment can be found straight away by
        // isLegacySearchVisible and clearResults later in the same call chain; the removal is an
        // ordinary asynchronous commit.
        if (enabled && findLegacySearchFragment() == null) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.third_frame, SearchFragment(), "searchFragmentTag")
                commitNow()
            }
        } else if (!enabled) {
            val fragment = findLegacySearchFragment()
            if (fragment != null) {
                childFragmentManager.beginTransaction().apply {
                    remove(fragment)
                    commit()
                }
            }
        }
    }

    /**
     * Has effect only when the host is a HomeActivity.
     */
    private fun updateHomeActivityState(enabled: Boolean) {
        (activity as? HomeActivity)?.setNavigationVisible(enabled)
    }

    private fun updateAppBarExpanded(showDefault: Boolean) {
        appBar?.apply {
            // The expand or collapse is animated only when the Fanx search is off.
            setExpanded(showDefault, !featureFlags.isChatFeatureEnabled)
            // Tabs show only in the default state and while the legacy search frame is not
            // visible.
            binding.tabLayout.visibility = if (showDefault && !isLegacySearchVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Scrolling is turned on while search or chat is open and turned off in the default
            // state, but only when the Fanx search is enabled or the chatbot is showing.
            if (featureFlags.isChatFeatureEnabled || isChatbotVisible) {
                setAppBarScrollFlags(enabled = !showDefault)
            }
        }
    }

    private fun setAppBarScrollFlags(enabled: Boolean) {
        (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).run {
            scrollFlags = if (enabled) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
            // The params are set back on the view so the new flags take effect.
            binding.collapsingToolbar.layoutParams = this
        }
    }

    override fun onDismiss() {
        setChatbotVisible(false)
    }

    /**
     * Reports the chatbot config setting to the search fragment.
     */
    override fun isChatbotEnabled() = featureFlags.isSearchFeatureEnabled

    override fun openChatbot() {
        setChatbotVisible(true)
    }

    override fun dismissSearch() {
        setSearchActive(false)
    }

    private fun setFanxSearchMode(visible: Boolean, query: String) {
        setFanxSearchContainerVisible(visible)
        // Hide the navigation while Fanx search is shown
        updateHomeActivityState(!visible)

        // The query is only logged here; it isn't passed to the Fanx search fragment.
        if (visible) {
            FanxSearchFragment.logSearchOpened()

            if (query.isNotEmpty()) {
                FanxSearchFragment.logFillPhrase(query)
            }
        } else {
            FanxSearchFragment.logSearchClosed()
        }
    }

    private fun setLegacySearchMode(visible: Boolean, query: String) {
        // Runs before the visibility changes so the fragment exists, or is going away, when the
        // frame is shown or hidden.
        toggleLegacySearchFragment(visible)

        binding.thirdFrame.visibility = if (visible) { View.VISIBLE } else { View.GONE }
        binding.thirdImage.visibility = if (visible) { View.VISIBLE } else { View.GONE }
        binding.topImage.visibility = if (!visible) { View.VISIBLE } else { View.GONE }
        binding.fifthImage.isClickable = visible
        binding.searchText.isFocusable = visible
        binding.searchText.isFocusableInTouchMode = visible

        (binding.searchText.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The search box moves under the tab layout while searching and back under the top
            // image otherwise.
            topToBottom = if (visible) {
                R.id.tabLayout
            } else {
                R.id.top_image
            }
            binding.searchText.layoutParams = this
        }

        // Reinstalled after all view changes so focus changes caused above don't re-enter
        // setSearchActive.
        binding.searchText.onFocusChangeListener = focusChangeListener

        if (visible) {
            binding.searchText.requestFocus()
            binding.searchText.showKeyboard()

            if (query.isNotEmpty()) {
                binding.searchText.setText(query)
                // Puts the cursor at the end, e.g. query "abc" gives selection 3.
                binding.searchText.setSelection(query.length)
            }
        } else {
            // Closing clears old results, the text and the keyboard so the next open starts empty.
            findLegacySearchFragment()?.clearResults()
            binding.searchText.text?.clear()
            binding.searchText.hideKeyboard()
        }
    }

    /**
     * rowNo is passed to the view model as given; every caller here passes 0 for a new search.
     * Results come back through the results observer set up in onViewCreated.
     */
    fun performSearch(rowNo: Int) {
        val text = binding.searchText.text.toString()

        val data = Bundle().apply {
            putString("keyword", text)
        }
        Analytics.trackPage(Analytics.PageType.SEARCH, data)

        viewModel.searchShows(text, rowNo)
    }

    fun selectTab(tabIndex: Int) {
        // Deferred only while both the adapter and the pager are empty; bindTabs then calls this
        // again with the stored index.
        if (!adapter.hasItems() && binding.viewPager.childCount == 0) {
            pendingTabIndex = tabIndex
            return
        }
        binding.viewPager.setCurrentItem(tabIndex, true)
    }

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentTabDashboardBinding =
        FragmentTabDashboardBinding::inflate

    /**
     * Chatbot closes before search, so one back press closes only one layer. Returns true when
     * something was closed and false otherwise, never null.
     */
    override fun handleBackPressed(): Boolean? {
        return when {
            isChatbotVisible -> {
                setChatbotVisible(false)
                true
            }
            isFanxSearchVisible || isLegacySearchVisible -> {
                setSearchActive(false)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On being shown again, any open search or chatbot is closed and the bar, pager and focus
        // listener are restored.
        if (!hidden && isViewReady) {
            if (findLegacySearchFragment() != null || findFanxSearchFragment() != null) {
                setSearchActive(false)
            }
            if (findChatbotFragment() != null) {
                setChatbotVisible(false)
            }
            // Set views back to their default state
            binding.apply {
                appBar.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
                searchText.onFocusChangeListener = focusChangeListener
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops focus changes during pause from opening or closing search.
        binding.searchText.onFocusChangeListener = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to every child fragment.
        childFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and view model must exist before observeTabs, since bindTabs uses both.
        adapter = DashboardPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter

        // Keeps two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.fifthImage.setOnClickListener {
            if (isLegacySearchVisible) { performSearch(rowNo = 0) }
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[DashboardViewModel::class.java]
        observeTabs()
        ralbenorActivity?.checkGdprConsent()
        viewModel.getResultsLiveData().observe(viewLifecycleOwner) { data ->
            if (data is LoadingResource<*, *>) {
                binding.searchText.hideKeyboard()
                // With no fragment the comparison is false, so the footer branch runs and also
                // does nothing. A list with no items shows the full progress indicator; otherwise
                // the footer marks loading of more rows.
                if (findLegacySearchFragment()?.adapterItemCount == 0) {
                    findLegacySearchFragment()?.setProgressVisible(true)
                } else {
                    findLegacySearchFragment()?.setLoadingFooterVisible(true)
                }
            } else if (data is SuccessResource<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val rows = data.data as List<DashboardListItem>
                binding.searchText.hideKeyboard()
                findLegacySearchFragment()?.setProgressVisible(visible = false)
                findLegacySearchFragment()?.setLoadingFooterVisible(visible = false)

                if (rows.isNotEmpty()) {
                    // Rows are flattened into one list, e.g. rows with 3 and 2 items give 5
                    // results in row order.
                    val results = mutableListOf<DashboardListItemCarouselItem>()
                    rows.forEach {
                        results.addAll(it.items)
                    }
                    findLegacySearchFragment()?.showResults(results)
                } else {
                    // An empty result is passed as null.
                    findLegacySearchFragment()?.showResults(null)
                }
            } else if (data is ErrorResource<*, *>) {
                binding.searchText.hideKeyboard()
                findLegacySearchFragment()?.setProgressVisible(visible = false)
                findLegacySearchFragment()?.setLoadingFooterVisible(visible = false)
                data.errorData?.let {
                    // errorData is cast to Throwable, so a non-Throwable value would throw here.
                    ralbenorActivity?.showBottomErrorSnackbar(it as Throwable)
                }
            }
        }
        viewModel.displayType = DashboardTabFragment.DashboardTabType.LIST

        focusChangeListener = View.OnFocusChangeListener { _, hasFocus -> setSearchActive(hasFocus) }

        // Without Fanx search the search box opens the legacy search
        if (!featureFlags.isChatFeatureEnabled) {
            binding.searchText.onFocusChangeListener = focusChangeListener
            binding.searchText.setOnClickListener {
                setSearchActive(true)
            }
        }

        binding.searchText.addTextChangedListener(object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable?) {
                // The clear button hides only for empty text; a null Editable leaves it visible.
                binding.fourthImage.visibility = if (s != null && s.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                super.afterTextChanged(s)
            }
        })

        binding.searchText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!binding.searchText.text.isNullOrEmpty()) {
                    findLegacySearchFragment()?.clearResults()
                    performSearch(rowNo = 0)
                }
            }
            // True is returned for every action, not just search, so the editor action is always
            // consumed.
            true // This must be Boolean as per the signature
        }

        binding.fourthImage.setOnClickListener {
            binding.searchText.text?.clear()
            binding.searchText.showKeyboard()
        }

        binding.thirdImage.setOnClickListener {
            Analytics.trackButton(Analytics.ButtonType.SEARCH_CANCEL)
            // Cancel goes through the same path as the back button.
            handleBackPressed()
        }

        if (featureFlags.isSearchOrChatEnabled) {
            // Keep the app bar from scrolling
            setAppBarScrollFlags(enabled = false)

            // Fanx search is enabled so the search box opens the Fanx search
            if (featureFlags.isChatFeatureEnabled) {
                binding.searchText.apply {
                    onFocusChangeListener = null
                    // Made non-focusable so a tap fires the click listener and opens the Fanx
                    // search, not the legacy focus path.
                    isFocusable = false
                    setOnClickListener { setSearchActive(true) }
                }
                addFanxSearchFragment()
            }

            // Chatbot is enabled so show its button and add the chatbot
            if (featureFlags.isSearchFeatureEnabled) {
                binding.secondImage.visibility = View.VISIBLE
                binding.secondImage.setOnClickListener {
                    setChatbotVisible(true)
                }
                addChatbotFragment()
            }
        }
    }

    fun setChatbotVisible(enabled: Boolean) {
        // Does nothing if the chatbot fragment hasn't been added yet.
        if (findChatbotFragment() != null) {
            FanxChatbotFragment.animateVisibility(binding.firstFrame, enabled)
            // The default state returns only when the chatbot closes and the Fanx search is not
            // showing; e.g. closing the chatbot over an open Fanx search keeps the navigation
            // hidden and logs the search as opened again.
            val showDefault = !enabled && !isFanxSearchVisible
            updateAppBarExpanded(showDefault)
            updateHomeActivityState(showDefault)

            if (enabled) {
                FanxChatbotFragment.logOpened()
            } else {
                FanxChatbotFragment.logClosed()

                if (isFanxSearchVisible) {
                    FanxSearchFragment.logSearchOpened()
                }
            }
            // Reset the soft input mode
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

}
