// Stand-in for the app-side React Native host (reacthost.ReactHostBridge) that com.velleto.ReactNativeHostManager
// starts. No JS engine runs: the host keeps the registered packages, builds their native modules and view
// managers on one ReactApplicationContext (so modules such as RNEventHandler exist and carry events both ways),
// and hands out plain placeholder views where the React Native screens would be drawn.
package reacthost

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ReactHostBridge private constructor(
    private val packages: List<ReactPackage>,
    val reactContext: ReactApplicationContext,
) {
    private val nativeModules: List<NativeModule> = packages.flatMap { it.createNativeModules(reactContext) }
    private val viewManagers: List<ViewManager<*, *>> = packages.flatMap { it.createViewManagers(reactContext) }

    /**
     * An empty view in place of the module's screen; its tag is the module name. reactDelegate stands for the
     * engine's delegate, which does not exist here (callers pass null).
     */
    fun createView(
        context: Context,
        activity: FragmentActivity?,
        moduleName: String,
        reactDelegate: Any? = null,
        launchOptions: Bundle? = null,
    ): FrameLayout = FrameLayout(context).apply { tag = moduleName }

    companion object {
        @Volatile
        private var instance: ReactHostBridge? = null

        val shared: ReactHostBridge
            get() = checkNotNull(instance) { "ReactHostBridge.initialize must be called first" }

        /** A second call keeps the host that is already running. */
        fun initialize(
            application: Application,
            packages: List<ReactPackage>,
            onJSBundleLoaded: JsBundleLoadedCallback? = null,
        ) {
            if (instance != null) return
            val started = try {
                instance = ReactHostBridge(packages, ReactApplicationContext(application))
                true
            } catch (e: RuntimeException) {
                false
            }
            onJSBundleLoaded?.invoke(started)
        }
    }
}
