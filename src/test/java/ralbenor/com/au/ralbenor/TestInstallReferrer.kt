package ralbenor.com.au.ralbenor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.robolectric.Shadows.shadowOf

/**
 * The Play Store's install referrer service (`com.android.vending`'s GetInstallReferrerService), which a
 * Robolectric run doesn't have. It is put where InstallReferrerClient looks for it: the store's package (at a
 * version the client accepts), the service answering the client's bind action, and for that bind the binder of
 * the service's AIDL interface, which answers a package's referrer as the store recorded it at install.
 */
object TestInstallReferrer {
    private const val STORE = "com.android.vending"
    private const val BIND = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
    private val service = ComponentName(STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")

    /** The referrer each installed package came with. */
    private val referrers = mutableMapOf<String, String>()

    /** The packages whose referrer the store was asked for, in order. */
    val asked = mutableListOf<String?>()

    private val binder = object : IGetInstallReferrerService.Stub() {
        override fun c(request: Bundle): Bundle {
            val asker = request.getString("package_name").also { asked += it }
            return Bundle().apply { putString("install_referrer", referrers[asker]) }
        }
    }

    /** Installs the store with its service, which answers [referrer] for the app (an install from that link). */
    fun installApp(referrer: String) {
        val app: Context = ApplicationProvider.getApplicationContext()
        referrers.clear()
        asked.clear()
        referrers[app.packageName] = referrer
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply { packageName = STORE; versionCode = 80837300 })
        packages.addOrUpdateService(ServiceInfo().apply { packageName = STORE; name = service.className })
        packages.addIntentFilterForService(service, IntentFilter(BIND))
        shadowOf(app as android.app.Application)
            .setComponentNameAndServiceForBindServiceForIntent(Intent(BIND).setComponent(service), service, binder)
    }
}
