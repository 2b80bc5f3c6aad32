package ralbenor.com.au.ralbenor.ui.webview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment
import ralbenor.com.au.ralbenor.ui.home.HomeActivity

/**
 * A web show tapped on the Home dashboard opens RalbenorWebActivity, whose WebFragment loads the page with
 * the embedded query parameter and the app's headers; the sign-in cookie is set only when signed in and the
 * consent cookie only when the config requires consent and the user accepted it; closing reports
 * RESULT_CANCELED, or RESULT_FIRST_USER once the page navigated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WebPageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() {
        server.config.values["gdprConsentRequired"] = false
        server.config.values["languages"] = mapOf("enabled" to false, "override" to null)
        AppDriver.finishAll()
    }

    private val server get() = TestBackend.server

    private val headers = mapOf("req-ua-acc" to "standard", "x-ds" to "122", "ma-ud" to "app")

    /** From the start to Home, then the web show Swan Lake is tapped; returns the web page the app opens. */
    private fun openSwanLake(beforeTap: (HomeActivity) -> Unit = {}): RalbenorWebActivity {
        val home = AppDriver.startAtHome()
        beforeTap(home)
        // Featured lists one show a row: Swan Lake is the second.
        val featured = home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().childFragmentManager
            .fragments.filterIsInstance<DashboardTabFragment>().single { it.arguments?.getString("TabName") == "Featured" }
        val list = featured.requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        AppDriver.idleUntil("the featured shows") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.scrollToPosition(1)
        AppDriver.idleUntil("Swan Lake on screen") { hasText(home.window.decorView, "Swan Lake") }
        AppDriver.click(home, "Swan Lake")
        val intent = AppDriver.nextStarted()
        assertEquals(RalbenorWebActivity::class.java.name, intent.component!!.className)
        assertEquals(server.baseUrl + "web/shows/swan-lake", intent.getStringExtra("extra_url"))
        return AppDriver.launch(intent) as RalbenorWebActivity
    }

    private fun hasText(view: View, text: String): Boolean = view.isShown &&
        ((view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) }))

    private fun webView(page: Activity): WebView {
        AppDriver.idleUntil("the web view") { page.findViewById<WebView>(R.id.web_view) != null }
        return page.findViewById(R.id.web_view)
    }

    private fun cookies(domain: String): String? = CookieManager.getInstance().getCookie("https://" + domain.removePrefix(".") + "/")

    private val domains = listOf("au", "mobile", "net", "uk", "nz", "hk", "sg", "my", "ph").map { ".eventsite-$it.example" } + ".venue-arena.example"

    @Test
    fun webShowOpensThePageWithParamsAndHeadersWithoutCookiesAndBackCancels() {
        // A sign-in cookie left from before is cleared, signed out nothing is set.
        CookieManager.getInstance().setCookie(".eventsite-au.example", "X-Auth-Token=old")
        val page = openSwanLake()
        val web = webView(page)
        assertEquals(server.baseUrl + "web/shows/swan-lake?embedded=true", shadowOf(web).lastLoadedUrl)
        assertEquals(headers, shadowOf(web).lastAdditionalHttpHeaders)
        assertTrue(web.settings.userAgentString.startsWith("Kinder "))
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled)
        domains.forEach { assertNull(it, cookies(it)) }

        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun signedInWithConsentSetsBothCookiesAndNavigationChangesTheResult() {
        server.config.values["gdprConsentRequired"] = true
        server.config.values["languages"] = mapOf("enabled" to true, "override" to "zh")
        val page = openSwanLake { home ->
            // What signing in and accepting the consent leave behind.
            AppDriver.app.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE).edit().putString("signin_token", "s1;gn=in").commit()
            home.sharedPreferences.edit().putBoolean("user_gdpr_accepted", true).commit()
        }
        val web = webView(page)
        assertEquals(server.baseUrl + "web/shows/swan-lake?embedded=true&langpref=zh", shadowOf(web).lastLoadedUrl)
        val consent = Regex("_evidon_consent_cookie=\\{\"consent_date\":\"\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ\",\"consent_type\":1}")
        domains.forEach { domain ->
            val set = cookies(domain)!!
            assertTrue(set, set.contains("X-Auth-Token=" + Uri.encode("s1;gn=in")) && consent.containsMatchIn(set))
        }

        // A link in the page is loaded here over https with the app's headers.
        val client = shadowOf(web).webViewClient
        val next = server.baseUrl + "web/next"
        client.shouldOverrideUrlLoading(web, request(next))
        assertEquals(next.replace("http://", "https://"), shadowOf(web).lastLoadedUrl)
        assertEquals(headers, shadowOf(web).lastAdditionalHttpHeaders)

        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(page).resultCode)
    }
}
