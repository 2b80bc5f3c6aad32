package ralbenor.com.au.ralbenor

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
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
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.firebase.FirebaseApp
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import ralbenor.com.au.ralbenor.ui.home.HomeActivity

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
        // RxAndroid keeps its main-thread scheduler in a static; each test has its own main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        freshComposeUiDispatcher()
        // Frames (vsync) come only when the driver moves the clock on: with Robolectric's default, idling
        // the looper would run an endless animation (the splash spinner) forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The default FirebaseApp, which on a device google-services' values and FirebaseInitProvider give, with
        // the Firebase Sessions service its client binds to running (else the client's messenger is null and the
        // NPE reaches Crashlytics' handler, which ends the JVM).
        if (FirebaseApp.getApps(app).none { it.applicationContext === app }) {
            val service = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
            val sessions = ComponentName(app, service)
            val binder = Robolectric.setupService(service).onBind(Intent().setComponent(sessions))
            shadowOf(app).setComponentNameAndServiceForBindService(sessions, binder)
        }
        TestFirebase.init(app)
        createProviders()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent)
        controllers += controller
        controller.setup()
        settle(200)
        return controller.get()
    }

    private var providersCreatedFor: Application? = null

    /**
     * Android creates the manifest's content providers (androidx.startup's, which starts ProcessLifecycleOwner) as
     * the process starts; Robolectric creates none, so the first launch of a test does.
     */
    private fun createProviders() {
        if (providersCreatedFor === app) return
        providersCreatedFor = app
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            .orEmpty().forEach {
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java), it.authority)
            }
    }

    /**
     * Compose keeps its main-thread dispatcher (bound to a Choreographer) in a static lazy and a thread
     * local; each Robolectric test has its own Choreographer, so each launch gets a dispatcher of its own.
     */
    private fun freshComposeUiDispatcher() {
        val type = androidx.compose.ui.platform.AndroidUiDispatcher::class.java
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            .get(null) as sun.misc.Unsafe
        val create = type.getDeclaredMethod("Main_delegate\$lambda\$0").apply { isAccessible = true }
        val main = type.getDeclaredField("Main\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(main), unsafe.staticFieldOffset(main), lazyOf(create.invoke(null)))
        (type.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    }

    /** Runs the main looper (advancing its clock) and real time in small steps until [done] or the timeout. */
    fun idleUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            step()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    /**
     * One frame: state written outside composition is announced (on a device Compose's global snapshot manager
     * does it, on the dispatcher of the JVM's first test), the main looper's clock moves on 16 ms, then Compose
     * content is measured and placed, which on a device its view's draw pass does (Robolectric draws nothing, so
     * new nodes would keep empty bounds).
     */
    private fun step() {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        fun layout(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
        }
        rootViews().forEach(::layout)
    }

    /** Lets the app run for about [ms] of real time (background calls finish, results reach the main thread). */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            step()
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

    /** The app's start (the launcher), followed to the screen it stays on, which must be Home. */
    fun startAtHome(): HomeActivity {
        val home = follow(launcherIntent())
        assertEquals(HomeActivity::class.java, home.javaClass)
        return home as HomeActivity
    }

    /** Taps the shown element whose text (an empty field's: its hint) is [label]: a Compose node with a click action, or a clickable view. */
    fun click(activity: Activity, label: String) {
        step() // what is shown is laid out (follow() only runs the looper)
        if (!clickIn(activity.window.decorView, label)) fail("nothing to tap labelled '$label'")
        settle(100)
    }

    private fun clickIn(view: View, label: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewRootForTest) {
            val node = find(view.semanticsOwner.rootSemanticsNode, label)
            if (node != null && (node.size.width == 0 || node.size.height == 0)) fail("'$label' is shown with zero size")
            node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
        }
        if (view is TextView && ScreenDump.shownText(view) == label) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            target = target ?: view
            if (target.width == 0 || target.height == 0) fail("'$label' is shown with zero size")
            target.performClick()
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

    /** Every window's root view (activities, dialogs, bottom sheets, popups), newest last. */
    @Suppress("UNCHECKED_CAST")
    fun rootViews(): List<View> {
        val instance = windowManagerGlobal.getMethod("getInstance").invoke(null)
        val names = viewRootNames.invoke(instance) as Array<String>
        return names.mapNotNull { rootView.invoke(instance, it) as View? }
    }

    // Looked up once: rootViews() runs on every frame of idleUntil and settle.
    private val windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal")
    private val viewRootNames = windowManagerGlobal.getMethod("getViewRootNames")
    private val rootView = windowManagerGlobal.getMethod("getRootView", String::class.java)

    /** Taps, in whichever window shows it (newest first), the element whose text or content description is [label]. */
    fun clickAny(label: String) {
        step()
        val hit = rootViews().reversed().any { root -> clickIn(root, label) || clickDescribed(root, label) }
        if (!hit) fail("nothing to tap labelled '$label' in any window")
        settle(100)
    }

    private fun clickDescribed(view: View, label: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewRootForTest) {
            val node = findDescribed(view.semanticsOwner.rootSemanticsNode, label)
            node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickDescribed(view.getChildAt(i), label)) return true
        return false
    }

    private fun findDescribed(node: SemanticsNode, label: String): SemanticsNode? {
        val described = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (label in described && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        return node.children.firstNotNullOfOrNull { findDescribed(it, label) }
    }

    /** Destroys what the test started, so that nothing carries over to the next test. */
    fun finishAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }
}
