package ralbenor.com.au.ralbenor.uiinvenuescratch

// Scratch check by uiinvenue (to be deleted): InVenueActivity / TicketExchangeActivity start and show.
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.ScreenDump
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.invenue.InVenueActivity
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity

@RunWith(RobolectricTestRunner::class)
class UiInVenueScratchTest {
    private fun run(tag: String, block: (StringBuilder) -> Unit) {
        val out = StringBuilder()
        try { block(out) } catch (t: Throwable) {
            out.append("EXC ").append(android.util.Log.getStackTraceString(t).lines().take(40).joinToString("\n"))
        }
        println("UIINVENUE-$tag\n$out")
    }

    @Test
    fun mismatch() = run("MISMATCH") { out ->
        TestBackend.server
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, InVenueActivity::class.java).putExtra("in_venue_url", "https://x.example/iv?pid=P1&oid=O1&cid=123")
        Robolectric.buildActivity(InVenueActivity::class.java, intent).setup()
        AppDriver.settle(500)
        val d = ShadowAlertDialog.getLatestAlertDialog()
        out.append("dialog=").append(d?.let { org.robolectric.Shadows.shadowOf(it).message })
    }

    @Test
    fun signedIn() = run("SIGNEDIN") { out ->
        TestBackend.server
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("userDetailsPrefs", 0).edit()
            .putString("access_token", "tok")
            .putString("userDetailsKey", """{"customerId":123,"firstName":"Ann","emailAddress":"a@b.c"}""").commit()
        val intent = Intent(app, InVenueActivity::class.java).putExtra("in_venue_url", "https://x.example/iv?pid=P1&oid=O1&cid=123&oliids=1_2")
        val c = Robolectric.buildActivity(InVenueActivity::class.java, intent).setup()
        AppDriver.settle(4000)
        out.append(ScreenDump.visibleText(c.get()).joinToString(" | "))
    }

    @Test
    fun signedOut() = run("SIGNEDOUT") { out ->
        TestBackend.server
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("userDetailsPrefs", 0).edit()
            .putString("userDetailsKey", """{"customerId":123,"firstName":"Ann","emailAddress":"a@b.c"}""").commit()
        val intent = Intent(app, InVenueActivity::class.java).putExtra("in_venue_url", "https://x.example/iv?pid=P1&oid=O1&cid=123")
        val c = Robolectric.buildActivity(InVenueActivity::class.java, intent).setup()
        AppDriver.settle(2000)
        out.append(ScreenDump.visibleText(c.get()).joinToString(" | "))
    }

    @Test
    fun exchange() = run("EXCHANGE") { out ->
        TestBackend.server
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, TicketExchangeActivity::class.java)
            .putExtra("extra_url", TestBackend.server.baseUrl).putExtra("extra_title", "Exchange")
        val c = Robolectric.buildActivity(TicketExchangeActivity::class.java, intent).setup()
        AppDriver.settle(1000)
        out.append("finishing=").append(c.get().isFinishing).append(" title=").append(c.get().title)
    }
}
