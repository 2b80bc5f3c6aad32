package ralbenor.com.au.ralbenor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app the way Android does, inside Robolectric: resolves the manifest's launcher, starts
 * activities from the intents the app itself fires, and lets the main looper and the app's background
 * threads (RxJava io, OkHttp to the backend stand-in) run until what a test waits for has happened.
 */
object AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Where the start writes what it shows: `<build dir>/start` (the build dir Maven was given, else target). */
    val outputDir: File get() = File(System.getProperty("build.dir") ?: "target", "start")

    /** The MAIN/LAUNCHER intent, resolved through the package manager from the manifest. */
    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(query, 0).singleOrNull()?.activityInfo
            ?: error("no single MAIN/LAUNCHER activity in the manifest")
        return Intent(query).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** A VIEW intent for [link] addressed to the launcher activity, as a tapped link reaches the app. */
    fun linkIntent(link: String): Intent =
        Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setComponent(launcherIntent().component)

    /** Creates, starts and resumes the activity the intent names, then lets it run briefly. */
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent)
        controllers += controller
        controller.setup()
        settle(200)
        return controller.get()
    }

    /** Runs the main looper (advancing its clock) and real time in small steps until [done] or the timeout. */
    fun idleUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    /** Lets the app run for about [ms] of real time (background calls finish, results reach the main thread). */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app starts (waits for it), taken off Robolectric's record of started activities. */
    fun nextStarted(timeoutMs: Long = 20_000): Intent {
        var next: Intent? = null
        idleUntil("the app to start an activity", timeoutMs) {
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        return next!!
    }

    /**
     * Follows the app from [intent]: launches each activity it starts, until it starts none for [quietMs]
     * after its last backend call (an activity that is finishing is waited for longer); returns the
     * activity it stays on.
     */
    fun follow(intent: Intent, quietMs: Long = 2000): Activity {
        var current = launch(intent)
        while (true) {
            var next: Intent? = null
            var seen = -1
            var quietSince = System.currentTimeMillis()
            val start = quietSince
            while (next == null) {
                val requests = TestBackend.server.requests
                val calls = requests.size
                if (calls != seen || synchronized(requests) { requests.any { it.status == 0 } }) {
                    seen = calls
                    quietSince = System.currentTimeMillis()
                }
                val now = System.currentTimeMillis()
                if (now - quietSince > quietMs && (!current.isFinishing || now - start > 20_000)) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                next = shadowOf(app).nextStartedActivity
                Thread.sleep(5)
            }
            current = launch(next ?: return current)
        }
    }

    /** Taps the shown element whose text is [label]: a Compose node with a click action, or a clickable view. */
    fun click(activity: Activity, label: String) {
        if (!clickIn(activity.window.decorView, label)) fail("nothing to tap labelled '$label'")
        settle(100)
    }

    private fun clickIn(view: View, label: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewRootForTest) {
            val node = find(view.semanticsOwner.rootSemanticsNode, label)
            node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
        }
        if (view is TextView && view.text?.toString()?.trim() == label) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            (target ?: view).performClick()
            return true
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickIn(view.getChildAt(i), label)) return true
        return false
    }

    private fun find(node: SemanticsNode, label: String): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text.trim() }.orEmpty()
        if (label in texts && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        return node.children.firstNotNullOfOrNull { find(it, label) }
    }

    /** Destroys what the test started, so that nothing carries over to the next test. */
    fun finishAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }
}
