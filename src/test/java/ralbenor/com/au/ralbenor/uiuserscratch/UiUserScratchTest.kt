package ralbenor.com.au.ralbenor.uiuserscratch

// Scratch check by uiuser (to be deleted): the user/MFA/venue bindings inflate against their layouts.
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.*

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiUserScratchTest {
    @Test
    fun inflate() {
        val ctx = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val inf = LayoutInflater.from(ctx)
        val list = listOf<Pair<String, () -> Any>>(
            "signin" to { FragmentSigninBinding.inflate(inf, null, false) },
            "login" to { FragmentLoginBinding.inflate(inf, null, false) },
            "tabuser" to { FragmentTabUserBinding.inflate(inf, null, false) },
            "profile" to { FragmentProfileBinding.inflate(inf, null, false) },
            "registration" to { FragmentRegistrationBinding.inflate(inf, null, false) },
            "forgot" to { FragmentForgotPasswordBinding.inflate(inf, null, false) },
            "subs" to { FragmentSubscriptionsBinding.inflate(inf, null, false) },
            "consents" to { FragmentConsentsManagementBinding.inflate(inf, null, false) },
            "countries" to { FragmentCountriesRegionsSelectionBinding.inflate(inf, null, false) },
            "countryitem" to { ItemCountryRegionBinding.inflate(inf, null, false) },
            "viewupdate" to { FragmentViewUpdateProfileBinding.inflate(inf, null, false) },
            "customreg" to { FragmentCustomRegistrationBinding.inflate(inf, null, false) },
            "customview" to { FragmentCustomViewUpdateProfileBinding.inflate(inf, null, false) },
            "mfa" to {
                val v = inf.inflate(R.layout.fragment_bottom_sheet_mfa_dialog, null, false)
                listOf(R.id.mfaLabel, R.id.loadingView, R.id.emailDetails, R.id.submitCode, R.id.resendCodeLabel, R.id.otpLabelMessage, R.id.code).forEach { id ->
                    requireNotNull(v.findViewById<View>(id)) { "mfa missing " + ctx.resources.getResourceName(id) }
                }
                v
            },
        )
        val fails = mutableListOf<String>()
        for ((n, f) in list) {
            try { f() } catch (t: Throwable) { fails += "$n: $t" }
        }
        println("UIUSER-SCRATCH " + (if (fails.isEmpty()) "all ok" else fails.joinToString("\nUIUSER-SCRATCH ")))
    }
}

@RunWith(RobolectricTestRunner::class)
class UiUserScratchHomeTest {
    @Test
    fun home() {
        ralbenor.com.au.ralbenor.TestBackend.server
        val out = StringBuilder()
        val D = ralbenor.com.au.ralbenor.AppDriver
        try {
            val candidates = listOf(
                ralbenor.com.au.ralbenor.ui.shows.ShowEventDetailsActivity::class.java,
                ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity::class.java,
                ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity::class.java)
            var a: androidx.fragment.app.FragmentActivity? = null
            for (k in candidates) {
                try { a = org.robolectric.Robolectric.buildActivity(k).setup().get() as androidx.fragment.app.FragmentActivity; out.append("host ${k.simpleName}\n"); break }
                catch (t: Throwable) { out.append("host fail ${k.simpleName}: $t\n") }
            }
            val act = a!!
            fun show(f: androidx.fragment.app.Fragment) {
                act.supportFragmentManager.beginTransaction().replace(android.R.id.content, f, f.javaClass.name).commitNow()
                D.settle(500)
            }
            fun dump(tag: String, f: androidx.fragment.app.Fragment) {
                out.append("$tag ${f.javaClass.simpleName} view=${f.view != null}\n")
                f.childFragmentManager.fragments.forEach { g -> out.append("   child ${g.javaClass.simpleName} view=${g.view != null}\n") }
            }
            val login = ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment()
            try { show(login); dump("login", login) } catch (t: Throwable) { out.append("login EXC ${android.util.Log.getStackTraceString(t).lines().take(12).joinToString("\n")}\n") }
            for ((n, step) in listOf<Pair<String, () -> Unit>>("reg" to { login.showRegistration() }, "forgot" to { login.showForgotPassword() }, "consent" to { login.showConsentManagement() }, "reset" to { login.showInitialScreen() })) {
                try { step(); D.settle(400); dump(n, login) } catch (t: Throwable) { out.append("$n EXC ${android.util.Log.getStackTraceString(t).lines().take(12).joinToString("\n")}\n") }
            }
            act.getSharedPreferences("userDetailsPrefs", android.content.Context.MODE_PRIVATE).edit().putString("access_token", "t").commit()
            val uf = ralbenor.com.au.ralbenor.ui.user.UserFragment()
            try { show(uf); dump("userfrag", uf) } catch (t: Throwable) { out.append("uf EXC ${android.util.Log.getStackTraceString(t).lines().take(12).joinToString("\n")}\n") }
            for ((n, step) in listOf<Pair<String, () -> Unit>>("profile" to { uf.showProfile() }, "back" to { out.append("back=" + uf.handleBackPressed() + "\n") }, "subs" to { uf.showSubscriptions() }, "back2" to { out.append("back=" + uf.handleBackPressed() + "\n") }, "consent" to { uf.showConsentManagement() }, "reset" to { uf.showInitialContent() })) {
                try { step(); D.settle(400); dump(n, uf) } catch (t: Throwable) { out.append("$n EXC ${android.util.Log.getStackTraceString(t).lines().take(12).joinToString("\n")}\n") }
            }
            act.getSharedPreferences("userDetailsPrefs", android.content.Context.MODE_PRIVATE).edit().clear().commit()
            try { uf.showInitialContent(); D.settle(400); dump("loggedout", uf) } catch (t: Throwable) { out.append("lo EXC ${android.util.Log.getStackTraceString(t).lines().take(12).joinToString("\n")}\n") }
            for (f in listOf<androidx.fragment.app.Fragment>(ralbenor.com.au.ralbenor.ui.motorpoint.CustomRegistrationFragment(), ralbenor.com.au.ralbenor.ui.user.UserFragment(), ralbenor.com.au.ralbenor.ui.user.SubscriptionsFragment(), ralbenor.com.au.ralbenor.ui.user.ViewUpdateProfileFragment(), ralbenor.com.au.ralbenor.ui.motorpoint.CustomViewUpdateProfileFragment(), ralbenor.com.au.ralbenor.ui.user.UserLoggedInFragment())) {
                try { show(f); dump("frag", f) } catch (t: Throwable) { out.append("${f.javaClass.simpleName} EXC ${android.util.Log.getStackTraceString(t).lines().take(10).joinToString("\n")}\n") }
            }
        } catch (t: Throwable) {
            out.append("EXC ").append(android.util.Log.getStackTraceString(t).lines().take(25).joinToString("\n"))
        }
        println("UIUSER-HOME\n$out")
    }
}
