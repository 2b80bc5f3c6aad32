/*
 * Hosts a WebFragment in a toolbar screen that callers open through launch or launchForResult,
 * which pack their options into intent extras. setupViews first resets the shared WebView cookie
 * store and writes the sign-in token and, when consent applies, a consent cookie for a fixed list
 * of domains. It then reads the extras back and attaches the fragment. The close menu item,
 * navigate-up and system back all finish the screen, setting RESULT_FIRST_USER when the fragment's
 * urlOverridden is true and RESULT_CANCELED otherwise.
 */
package ralbenor.com.au.ralbenor.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.jvm.functions.Function1
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.ActivityRalbenorWebBinding
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.util.formatTitle

@AndroidEntryPoint
class RalbenorWebActivity : Hilt_RalbenorWebActivity<ActivityRalbenorWebBinding>() {

    companion object {

        /**
         * Extras are read back in setupViews under the same keys. Any key renamed here must be
         * renamed there too.
         */
        fun launch(
            ctx: Context,
            title: String?,
            url: String,
            updatePageTitles: Boolean = false,
            hideCloseBtn: Boolean = false,
            hideBackBtn: Boolean = false,
            isDisableScreenCapture: Boolean = false,
            requireMultiWindow: Boolean = false,
            pageType: Analytics.PageType = Analytics.PageType.WEB_PAGE
        ) {
            // Never sets extra_is_mobile_ticket, so screens opened this way read mobileTicket as
            // false. pageType is always put, defaulting to WEB_PAGE, so setupViews always finds
            // ARG_ANALYTICS_PAGE_TYPE and tracks a page.
            ctx.startActivity(
                Intent(ctx, RalbenorWebActivity::class.java).apply {
                    putExtra("extra_title", title)
                    putExtra("extra_url", url)
                    putExtra("extra_update_page_titles", updatePageTitles)
                    putExtra("extra_hide_close_button", hideCloseBtn)
                    putExtra("extra_hide_back_button", hideBackBtn)
                    putExtra("extra_disable_screen_capture", isDisableScreenCapture)
                    putExtra("ARG_REQUIRE_MULTI_WINDOW", requireMultiWindow)
                    putExtra("ARG_ANALYTICS_PAGE_TYPE", pageType)
                }
            )
        }

        /**
         * Puts the same extras as launch plus extra_is_mobile_ticket. The requestCode comes back
         * to the caller's onActivityResult with RESULT_FIRST_USER or RESULT_CANCELED, depending on
         * the fragment's urlOverridden flag at exit.
         */
        fun launchForResult(
            activity: Activity,
            title: String?,
            url: String,
            updatePageTitles: Boolean = false,
            hideCloseBtn: Boolean = false,
            hideBackBtn: Boolean = false,
            isMobileTicket: Boolean = false,
            requestCode: Int,
            isDisableScreenCapture: Boolean = false,
            requireMultiWindow: Boolean = false,
            pageType: Analytics.PageType = Analytics.PageType.WEB_PAGE
        ) {
            activity.startActivityForResult(
                Intent(activity, RalbenorWebActivity::class.java).apply {
                    putExtra("extra_title", title)
                    putExtra("extra_url", url)
                    putExtra("extra_update_page_titles", updatePageTitles)
                    putExtra("extra_hide_close_button", hideCloseBtn)
                    putExtra("extra_hide_back_button", hideBackBtn)
                    putExtra("extra_is_mobile_ticket", isMobileTicket)
                    putExtra("extra_disable_screen_capture", isDisableScreenCapture)
                    putExtra("ARG_REQUIRE_MULTI_WINDOW", requireMultiWindow)
                    putExtra("ARG_ANALYTICS_PAGE_TYPE", pageType)
                },
                requestCode
            )
        }
    }

    /**
     * Injected by Hilt and read in setupViews only for signinToken.
     */
    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence
    /**
     * Holds the close item once the menu is built; it stays null when hideCloseButton is true or
     * the menu has no action_close.
     */
    private var menuItem: MenuItem? = null
    /**
     * Set in setupViews and read by onCreateOptionsMenu, so it must be assigned before the menu is
     * built.
     */
    private var hideCloseButton = false
    private var hideBackButton = false
    /**
     * Assigned in setupViews. While it is null, each exit path skips setResult and leaves the
     * activity's default result.
     */
    private var webFragment: WebFragment? = null
    /**
     * Read from extra_is_mobile_ticket, which only launchForResult sets.
     */
    private var mobileTicket = false

    override val bindingInflater: (LayoutInflater) -> ActivityRalbenorWebBinding = ActivityRalbenorWebBinding::inflate

    override fun setupViews(savedInstanceState: Bundle?) {
        // Home-as-up routes taps on the toolbar's navigation icon to onSupportNavigateUp.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Clears session and persistent cookies before anything is written. The null callbacks
        // mean nothing is told when the removal completes.
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        // Share the signed-in session with the web pages
        if (userDetailsPersistence.signinToken != null) {
            // The leading dot makes the cookie domain-wide. Uri.encode percent-encodes the token
            // so characters such as ';' cannot split the cookie; a token "a b" is sent as "a%20b".
            CookieManager.getInstance().setCookie(".eventsite-au.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-mobile.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-net.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-uk.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-nz.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-hk.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-sg.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-my.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".eventsite-ph.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            CookieManager.getInstance().setCookie(".venue-arena.example", "X-Auth-Token=" + Uri.encode(userDetailsPersistence.signinToken))
            // Writes the new cookies to persistent storage.
            CookieManager.getInstance().flush()
        }
        // Defaults to false when the key has never been stored, so no consent cookie is written.
        val gdprAccepted = sharedPreferences.getBoolean("user_gdpr_accepted", false)

        // isGdprConsentRequired() is compared to true, so a null result counts as not enabled.
        if (configRepository.isGdprConsentRequired() == true && gdprAccepted) {
            // Builds a JSON value whose consent_date is the current time formatted in UTC to the
            // second with a literal Z, plus consent_type 1. Locale.US keeps the digits ASCII on
            // any device locale.
            val evidonData = "{\"consent_date\":\"" + SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()) + "\",\"consent_type\":1}"
            CookieManager.getInstance().setCookie(".eventsite-au.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-mobile.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-net.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-uk.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-nz.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-hk.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-sg.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-my.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".eventsite-ph.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().setCookie(".venue-arena.example", "_evidon_consent_cookie=$evidonData")
            CookieManager.getInstance().flush()
        }
        // A missing title becomes an empty string before formatTitle.
        title = (intent.getStringExtra("extra_title") ?: "").formatTitle()
        hideCloseButton = intent.getBooleanExtra("extra_hide_close_button", false)
        hideBackButton = intent.getBooleanExtra("extra_hide_back_button", false)
        mobileTicket = intent.getBooleanExtra("extra_is_mobile_ticket", false)
        Log.e("test","-> 123")
        if (intent.getBooleanExtra("extra_disable_screen_capture", false)) {
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Removing the icon leaves no toolbar way to navigate up. Otherwise the close drawable
        // replaces the default up arrow but still calls onSupportNavigateUp.
        if (hideBackButton) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        }
        if (mobileTicket) {
            // Full brightness so the ticket can be scanned
            val layoutParams = window.attributes.apply {
                // Sets the window to maximum brightness. The setting applies only while this
                // window is showing.
                screenBrightness = 1f
            }
            // Changes to the attributes take effect only when they are assigned back to the
            // window.
            window.attributes = layoutParams
        }
        if (intent.hasExtra("ARG_ANALYTICS_PAGE_TYPE")) {
            // API 33 and above use the typed lookup. Older versions use the deprecated call, where
            // as? yields null for a value of another type, so nothing is tracked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("ARG_ANALYTICS_PAGE_TYPE", Analytics.PageType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("ARG_ANALYTICS_PAGE_TYPE") as? Analytics.PageType
            }?.also { pageType -> Analytics.trackPage(pageType) }
        }

        // A missing URL is passed as an empty string. The flags default to false when their extras
        // are absent.
        webFragment = WebFragment.newInstance(
            intent.getStringExtra("extra_url") ?: "",
            intent.getBooleanExtra("extra_update_page_titles", false),
            intent.getBooleanExtra("ARG_REQUIRE_MULTI_WINDOW", false)
        )
        // The fragment is tagged with its class name in main_content. replace removes any fragment
        // already held there.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.main_content,
                webFragment!!,
                WebFragment::class.java.name
            )
            .commit()
        // Enabled from the start, so this callback takes system back presses and finishes the
        // activity rather than letting the default back handling run.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webFragment != null) {
                        if (webFragment!!.urlOverridden) {
                            // RESULT_FIRST_USER tells a launchForResult caller that the fragment
                            // reported an overridden URL.
                            this@RalbenorWebActivity.setResult(Activity.RESULT_FIRST_USER)
                        } else {
                            this@RalbenorWebActivity.setResult(Activity.RESULT_CANCELED)
                        }
                    }
                    this@RalbenorWebActivity.finish()
                }
            }
        )
    }

    override fun onTabSelected(tab: Int) {
        // Opens HomeActivity on the chosen tab through extra_starting_frag. This activity is not
        // finished here and stays on the back stack.
        Intent(this, HomeActivity::class.java).apply {
            putExtra("extra_starting_frag", tab)
            startActivity(this)
        }
    }

    /**
     * Reached from the toolbar's navigation icon.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (webFragment != null) {
            if (webFragment!!.urlOverridden) {
                setResult(Activity.RESULT_FIRST_USER)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
        // Runs the back callback, which sets the same result again and finishes. Returning true
        // marks the up action as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When the close button is hidden, nothing is inflated, but true is still returned.
        if (!hideCloseButton) {
            menuInflater.inflate(R.menu.menu_close, menu)
            // The listener sets the same result as the back callback and finishes the activity.
            menuItem = menu?.findItem(R.id.action_close)?.apply {
                setOnMenuItemClickListener {
                    if (webFragment != null) {
                        if (webFragment!!.urlOverridden) {
                            this@RalbenorWebActivity.setResult(Activity.RESULT_FIRST_USER)
                        } else {
                            this@RalbenorWebActivity.setResult(Activity.RESULT_CANCELED)
                        }
                    }
                    this@RalbenorWebActivity.finish()
                    // Returning true consumes the click, so onOptionsItemSelected is not called
                    // for it.
                    return@setOnMenuItemClickListener true
                }
            }
        }
        // Returning true lets the menu be shown.
        return true
    }
}
