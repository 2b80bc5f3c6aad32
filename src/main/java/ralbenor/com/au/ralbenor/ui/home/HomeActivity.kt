/*
 * Hosts the main tab fragments in one container and routes deep links and Braze in-app or
 * content-card links to tabs, dashboard actions or web pages. setupViews adds the fragments once,
 * each tagged with its class name, then posts handleIntent so the launch link is handled after
 * setup. Every tab change ends in onTabSelected, which shows one fragment and hides the rest. When
 * nobody is logged in, the login fragment takes the place of the user and tickets tabs.
 * handleLinkType is the shared dispatcher for in-app messages, content cards and non-web intent
 * links.
 */
package ralbenor.com.au.ralbenor.ui.home

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.braze.BrazeContentCardManager
import ralbenor.com.au.ralbenor.braze.BrazeLinkType
import ralbenor.com.au.ralbenor.braze.ContentCardItem
import ralbenor.com.au.ralbenor.braze.setInAppClickHandler
import ralbenor.com.au.ralbenor.databinding.ActivityHomeBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragmentV2
import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment
import ralbenor.com.au.ralbenor.ui.user.UserFragment
import ralbenor.com.au.ralbenor.ui.widgets.EventSelected
import ralbenor.com.au.ralbenor.util.isShowUrl

/**
 * Home screen hosting the main tabs.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {

    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    lateinit var brazeContentCardManager: BrazeContentCardManager

    override val bindingInflater: (LayoutInflater) -> ActivityHomeBinding = ActivityHomeBinding::inflate

    /**
     * Each getter looks up its fragment by class-name tag and builds a new, unattached instance
     * only if none is found. Once setupViews has added the fragments, every call returns the same
     * attached instance.
     */
    private fun getDashboardFragment(): DashboardFragment = run {
        val fragmentName = DashboardFragment::class.java.name
        supportFragmentManager.findFragmentByTag(fragmentName) as DashboardFragment? ?: DashboardFragment()
    }

    private fun getLoginGroupFragment(): LoginGroupFragment = run {
        val fragmentName = LoginGroupFragment::class.java.name
        supportFragmentManager.findFragmentByTag(fragmentName) as LoginGroupFragment? ?: LoginGroupFragment()
    }

    private fun getTicketsFragment(): TicketsFragmentV2 = run {
        val fragmentName = TicketsFragmentV2::class.java.name
        supportFragmentManager.findFragmentByTag(fragmentName) as TicketsFragmentV2? ?: TicketsFragmentV2()
    }

    private fun getUserFragment(): UserFragment = run {
        val fragmentName = UserFragment::class.java.name
        supportFragmentManager.findFragmentByTag(fragmentName) as UserFragment? ?: UserFragment()
    }

    companion object {}

    /**
     * The fragments are added and executed before the intent is handled, so the getters used by
     * handleLinkType find attached instances.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        fetchFirebaseToken()

        // In-app messages pass an empty web-view action, so VIEW_WEB links from them do nothing.
        setInAppClickHandler { linkType, webLink ->
            handleLinkType(linkType, webLink) {}
        }

        // Keep the soft keyboard hidden
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Handle back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the home tab, back closes the activity; on any other tab, it returns to home.
                if (bottomNavigation?.selectedItemId == R.id.navigationHome) {
                    finish()
                    return
                }

                bottomNavigation?.selectedItemId = R.id.navigationHome
            }
        })

        // Add the tab fragments on first creation
        if (supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.name) == null ) {
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.tab_fade_in, R.anim.tab_fade_out, R.anim.tab_fade_out, R.anim.tab_fade_in)
                .add(R.id.fragmentContainer, getLoginGroupFragment(), LoginGroupFragment::class.java.name)
                .add(R.id.fragmentContainer, getTicketsFragment(), TicketsFragmentV2::class.java.name)
                .add(R.id.fragmentContainer, getUserFragment(), UserFragment::class.java.name)
                .add(R.id.fragmentContainer, getDashboardFragment(), DashboardFragment::class.java.name).commitAllowingStateLoss()
            // Runs the add at once, so the fragments can be found by tag before the posted
            // handleIntent or any tab switch.
            supportFragmentManager.executePendingTransactions()
        }

        // Handle the launch intent after initialization
        Handler(Looper.getMainLooper()).post {
            this.handleIntent()
        }
    }

    /**
     * Show or hide the bottom navigation and adjust the container's bottom margin
     */
    fun setNavigationVisible(navigationVisible: Boolean) {
        val params: ConstraintLayout.LayoutParams = binding.fragmentContainer.layoutParams as ConstraintLayout.LayoutParams
        // Set the margin after fetching the layout params.
        val margin = resources.getDimensionPixelSize(2131099874)
        params.bottomMargin = if(!navigationVisible) 0 else margin
        binding.fragmentContainer.layoutParams = params

        bottomNavigation?.visibility = if(!navigationVisible) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The content-card subscription lasts only while resumed: it starts on each resume and
        // stops in onPause.
        brazeContentCardManager.initializeBrazeContentCards()
    }

    override fun onPause() {
        super.onPause()
        brazeContentCardManager.unsubscribeFromContentCards()
    }

    fun handleContentCard(card: ContentCardItem) {
        // The fallback opens the card's own link; handleLinkType calls it only for VIEW_WEB cards.
        handleLinkType(card.brazeLinkType, card.webLink) {
            this.openContentCard(card)
        }
    }

    private fun handleLinkType(linkType: BrazeLinkType, webLink: String?, openInWebView: () -> Unit) {
        when (linkType) {
            BrazeLinkType.VIEW_TICKET -> {
                // Sets the bar selection and also calls onTabSelected directly, which switches the
                // fragments even if the selection alone does not.
                setCurrentTabToTickets()
                onTabSelected(R.id.navigationTickets)
            }
            BrazeLinkType.VIEW_PROFILE -> {
                setCurrentTabToUser()
                onTabSelected(R.id.navigationUser)
            }
            BrazeLinkType.VIEW_EVENT -> {
                webLink?.let {
                    // For a link ending "?sh=ABC&x=1", showCode is ABC, rebuilt on the configured
                    // shows URL. If "sh=" is absent, substringAfter returns the whole link, which
                    // then becomes the code.
                    val showCode = it.substringAfter("sh=").substringBefore("&")
                    val eventUrl = configRepository.getLinkUrl("showsUrl")
                    val fullUrl = "$eventUrl?sh=$showCode"
                    EventSelected.openShowWeb(
                        context = this,
                        showName = fullUrl,
                        showUrl = fullUrl
                    )
                }
            }
            // The argument picks the dashboard's inner tab: 0 featured, 1 nearby, 2 upcoming.
            BrazeLinkType.VIEW_EVENT_FEATURED -> setCurrentTabToHome(0)
            BrazeLinkType.VIEW_EVENT_NEARBY -> setCurrentTabToHome(1)
            BrazeLinkType.VIEW_EVENT_UPCOMING -> setCurrentTabToHome(2)
            BrazeLinkType.VIEW_CHAT_BOX -> {
                val fragment = getDashboardFragment()
                fragment.setChatbotVisible(true)
            }
            BrazeLinkType.VIEW_SEARCH -> {
                webLink?.let {
                    // Same extraction as above: "...?q=rock&page=2" gives "rock" as the search
                    // term.
                    val searchTerm = it.substringAfter("q=").substringBefore("&")
                    val fragment = getDashboardFragment()
                    fragment.setSearchActive(true, searchTerm)
                }
            }
            BrazeLinkType.VIEW_IN_VENUE -> {
                // Do nothing for in venue.
            }
            BrazeLinkType.VIEW_WEB -> {
                openInWebView()
            }
        } //End when
    }

    private fun openContentCard(contentCard: ContentCardItem) {
        contentCard.webLink?.let {
            EventSelected.openShowWeb(
                context = this,
                showName = it,
                showUrl = it
            )
        }
    }

    fun refreshTabs() {
        // selectedItemId is a non-null Int, so home is used only when bottomNavigation itself is
        // null. The current tab is re-applied first, and then each tab resets its content.
        bottomNavigation?.selectedItemId?.let { onTabSelected(it) } ?: onTabSelected(R.id.navigationHome)
        getTicketsFragment().resetTabs()
        getUserFragment().showInitialContent()
        getLoginGroupFragment().showInitialScreen()
    }

    private fun handleIntent() {
        //Check if we have a URI passed
        val data: Uri? = intent?.data
        val extras = intent?.extras
        if (data != null) {
            val host = data.host ?: ""
            // The URI host is mapped to a link type. Only VIEW_WEB links continue below; any other
            // type goes to handleLinkType with a no-op web action.
            val linkType = BrazeLinkType.fromValue(host)
            if (linkType != BrazeLinkType.VIEW_WEB) {
                handleLinkType(linkType, data.toString()) {}
                return
            }
            //Grab the properties we need
            // Lets assume everything is https:// by default
            val incomingUrl = data.toString()
                .replace("https://www.", "https://", true)

            // Ticket links are those containing the configured host or the ticket page name. &&
            // binds tighter than ||, so the non-empty check guards only the host test.
            val mobileTicketHost = configRepository.getLinkUrl("mobileTicketHostName")
            //Standard mobile ticket deep link uses the host
            if (incomingUrl.contains(mobileTicketHost , ignoreCase = true) && mobileTicketHost != "" || incomingUrl.contains( "MobileTicketLink.aspx", true))
                //Open up the tickets
                bottomNavigation?.selectedItemId = R.id.navigationTickets
            else if (incomingUrl.contains("&action=view_ticket", ignoreCase = true)) {
                //Open up the tickets
                bottomNavigation?.selectedItemId = R.id.navigationTickets
            } else {
                // Every other web link lands on home, and only show URLs also open a page. Intent
                // extras supply the title, venue and tracking fields, and fromNotification is true
                // only when Source equals "push_notification".
                bottomNavigation?.selectedItemId = R.id.navigationHome
                if (incomingUrl.isShowUrl()) {
                    EventSelected.openShowWeb(
                        context = this,
                        showName = extras?.getString("Title") ?: "",
                        venueCode = extras?.getString("VenueCode"),
                        triggeredBy = extras?.getString("TriggeredBy"),
                        showUrl = incomingUrl,
                        eventType = extras?.getString("EventType"),
                        fromNotification = extras?.getString("Source") == "push_notification"
                    )
                }
            }
        }else{
            // If no deep link, then check if we need to navigate to Tickets tab
            if (intent.getBooleanExtra("ARG_IS_NAVIGATE_TO_TICKETS_TAB", false)) {
                // Without a deep link, a boolean extra can still request the tickets tab.
                setCurrentTabToTickets()
                onTabSelected(R.id.navigationTickets)
            }
        }
    }

    fun setCurrentTabToUser() {
        bottomNavigation?.selectedItemId = R.id.navigationUser
    }

    fun setCurrentTabToHome() {
        bottomNavigation?.selectedItemId = R.id.navigationHome
    }

    fun setCurrentTabToTickets() {
        bottomNavigation?.selectedItemId = R.id.navigationTickets
    }

    fun setCurrentTabToHome(index: Int) {
        // Selects home in the bar, forces the fragment switch, then picks the dashboard's inner
        // tab.
        setCurrentTabToHome()
        onTabSelected(R.id.navigationHome)
        getDashboardFragment().selectTab(index)
    }

    private fun fetchFirebaseToken() {
        // getToken(false) returns a cached token when one is valid instead of forcing a refresh;
        // the result is only printed.
        FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener {
            this.onFirebaseTokenResult(it)
        }
    }

    private fun onFirebaseTokenResult(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful) {
            val token = task.result?.token
            println("printFirebaseMessagingId token $token")

        }  else {
            println("getInstanceId failed")
            task.exception?.printStackTrace()
        }
    }

    /**
     * Returns early unless resumed, so selections made during setup or in the background do not
     * run transactions; callers that need the switch call this again explicitly. Hidden fragments
     * stay attached and keep their state, and only their visibility changes.
     */
    override fun onTabSelected(selectedTabId: Int) {
        // Only switch tabs while the activity is resumed
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }

        val isLoggedIn = userFacade.isLoggedIn()
        when (selectedTabId) {
            R.id.navigationHome -> {
                supportFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .show(getDashboardFragment())
                    .hide(getTicketsFragment())
                    .hide(getUserFragment())
                    .hide(getLoginGroupFragment())
                    .commit()
                // commit is asynchronous, so the dashboard's hidden-change hook is called directly
                // with false.
                getDashboardFragment().onHiddenChanged(false)
                Analytics.trackPage(Analytics.PageType.HOME_TAB)
            }
            R.id.navigationUser -> {
                supportFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .show(if (isLoggedIn) getUserFragment() else getLoginGroupFragment())
                    .hide(if (isLoggedIn) getLoginGroupFragment() else getUserFragment())
                    .hide(getTicketsFragment())
                    .hide(getDashboardFragment())
                    .commit()

                Analytics.trackPage(Analytics.PageType.USER_TAB)
            }
            R.id.navigationTickets -> {
                supportFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .show(if (isLoggedIn) getTicketsFragment() else getLoginGroupFragment())
                    .hide(if (isLoggedIn) getLoginGroupFragment() else getTicketsFragment())
                    .hide(getUserFragment())
                    .hide(getDashboardFragment())
                    .commit()

                Analytics.trackPage(Analytics.PageType.TICKETS_TAB)
            }
            else -> {
                // Do nothing
            }
        }
        // When logged out, the login fragment is told which tab was chosen, even for home.
        if (!isLoggedIn) getLoginGroupFragment().selectSignInMenuItem(selectedTabId)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result to every fragment this manager holds, whichever one asked; child
        // fragments nested inside them are not reached by this loop.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
