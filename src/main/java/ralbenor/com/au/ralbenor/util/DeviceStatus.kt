package ralbenor.com.au.ralbenor.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

private val SU_PATHS = listOf(
    "/system/bin/su",
    "/system/xbin/su",
    "/sbin/su",
    "/system/sd/xbin/su",
    "/system/bin/failsafe/su",
    "/data/local/su",
    "/data/local/bin/su",
    "/data/local/xbin/su",
    "/su/bin/su"
)

private val ROOT_PACKAGES = listOf(
    "com.topjohnwu.magisk",
    "eu.chainfire.supersu",
    "com.noshufou.android.su",
    "com.koushikdutta.superuser",
    "com.thirdparty.superuser",
    "com.yellowes.su"
)

/**
 * Root check of the device. first is true when the device looks rooted; second is the code of the
 * first check that found it ("R1" test-keys build, "R2" su binary, "R3" root manager app), or ""
 * when none did.
 */
fun getStatus(context: Context): Pair<Boolean, String> {
    if (Build.TAGS?.contains("test-keys") == true) {
        return Pair(true, "R1")
    }
    if (SU_PATHS.any { File(it).exists() }) {
        return Pair(true, "R2")
    }
    val packageManager = context.packageManager
    val rootPackageInstalled = ROOT_PACKAGES.any { packageName ->
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    if (rootPackageInstalled) {
        return Pair(true, "R3")
    }
    return Pair(false, "")
}
