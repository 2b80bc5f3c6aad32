package ralbenor.com.au.ralbenor

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ralbenor.com.au.ralbenor.ui.home.HomeActivity

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity (SplashScreenActivity, with the manifest's
 * RalbenorApp as the application) against the backend stand-in on 127.0.0.1, follows the app to the screen
 * it stays on, and writes what that screen shows to target/start/screen.png and screen.txt.
 * Run it alone with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    @Test
    fun startReachesHomeWithItsTabs() {
        val screen = AppDriver.follow(AppDriver.launcherIntent())
        val text = ScreenDump.write(screen, AppDriver.outputDir)
        println("start: ${screen.javaClass.simpleName} on ${TestBackend.server.baseUrl}, wrote ${AppDriver.outputDir}/screen.png")
        text.forEach { println("  | $it") }

        assertEquals(HomeActivity::class.java, screen.javaClass)
        val tabs = screen.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.navigationHome, tabs.selectedItemId)
        assertTrue(text.toString(), text.containsAll(listOf("Home", "Tickets", "Account")))
    }
}
