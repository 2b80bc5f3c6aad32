package ralbenor.com.au.ralbenor.services

import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.braze.coroutine.BrazeCoroutineScope
import com.google.firebase.messaging.FcmBroadcastProcessor
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend

/**
 * A data push reaches the app as FCM delivers it on a device, with the app in the background after its start
 * (Home): the RECEIVE broadcast to firebase-messaging's receiver, FcmBroadcastProcessor, then the service the
 * manifest declares for MESSAGING_EVENT.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app get() = AppDriver.app
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager).allNotifications
    private val userPrefs get() = app.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun startThenLeave() {
        AppDriver.startAtHome()
        AppDriver.finishAll()
        AppDriver.idleUntil("the app in the background") {
            !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }
        // Android's part when FcmBroadcastProcessor binds to MESSAGING_EVENT: it makes the service the manifest
        // declares for it and hands over its binder. The processor keeps its connection in a static: one for this app.
        FcmBroadcastProcessor.reset()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val info = app.packageManager.resolveService(event, 0)!!.serviceInfo
        val service = Robolectric.setupService(Class.forName(info.name).asSubclass(Service::class.java))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(event, ComponentName(info.packageName, info.name), service.onBind(event))
    }

    /** A data message as FCM's RECEIVE broadcast carries it. */
    private fun receive(vararg data: Pair<String, String>) {
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("from", app.getString(R.string.braze_firebase_sender_id_key))
            .putExtra("google.message_id", "0:${System.nanoTime()}")
        data.forEach { (key, value) -> push.putExtra(key, value) }
        app.sendBroadcast(push)
    }

    /** Waits for the log line with which the service ends a message that shows nothing. */
    private fun handled(message: String) = AppDriver.idleUntil("'$message' logged") { ShadowLog.getLogs().any { it.msg == message } }

    private fun brazeJobs() = BrazeCoroutineScope.coroutineContext.job.children.toSet()

    private fun payload(url: String, title: String = "Opening night") =
        """{"url":"$url","title":"$title","body":"Tickets on sale","venueCode":"ARENA1","triggeredBy":"promo"}"""

    @Test
    fun showMessageBuildsItsNotificationOpeningTheLink() {
        // The first launch of a fresh install turns the push opt-in on before it creates the channels.
        listOf("shows", "performances").forEach {
            assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(it).importance)
        }
        receive("type" to "show", "payload" to payload("https://www.shows-au.example/shows-v2/s1?sh=S1"))
        AppDriver.idleUntil("the show notification") { notifications.isNotEmpty() }

        val shown = notifications.single()
        assertEquals("shows", shown.channelId)
        assertEquals("Opening night", shadowOf(shown).contentTitle)
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals("https://www.shows-au.example/shows-v2/s1?sh=S1", open.dataString)
        assertEquals("show", open.getStringExtra("EventType"))
    }

    @Test
    fun eachMessageTypeHasItsChannelAndOthersShowNothing() {
        receive("type" to "geofences", "payload" to "[]")
        handled("updateGeofenceDatabase []")
        receive("type" to "promo", "payload" to payload("https://www.shows-au.example/p"))
        handled("Unknown message type received - ")
        assertTrue(notifications.isEmpty())

        receive("type" to "performance", "payload" to payload("https://www.shows-au.example/shows-v2/s1/p2?sh=S1"))
        AppDriver.idleUntil("the performance notification") { notifications.isNotEmpty() }
        val shown = notifications.single()
        assertEquals("performances", shown.channelId)
        assertEquals("performance", shadowOf(shown.contentIntent).savedIntent.getStringExtra("EventType"))
    }

    @Test
    fun tappingTheNewerOfTwoPerformancePushesForOneLinkOpensWithItsOwnTitle() {
        val link = "https://www.shows-au.example/shows-v2/s1/p2?sh=S1"
        receive("type" to "performance", "payload" to payload(link, "Opening night"))
        AppDriver.idleUntil("the first performance notification") { notifications.size == 1 }
        receive("type" to "performance", "payload" to payload(link, "Extra show added"))
        AppDriver.idleUntil("the second performance notification") { notifications.size == 2 }

        notifications.single { shadowOf(it).contentTitle == "Extra show added" }.contentIntent.send()
        val opened = AppDriver.nextStarted()
        assertEquals(link, opened.dataString)
        assertEquals("Extra show added", opened.getStringExtra("Title"))
    }

    @Test
    fun withNotificationsTurnedOffNothingShowsButBrazeStillHandlesItsOwn() {
        userPrefs.edit().putBoolean("push_notifications_enabled_key", false).commit()

        receive("type" to "show", "payload" to payload("https://www.shows-au.example/shows-v2/s1?sh=S1"))
        handled("User hasn't opt in")
        assertTrue(notifications.isEmpty())

        // A Braze message ("_ab") goes to Braze's handler, which posts it in Braze's own channel, in a coroutine of its
        // own: that ends here, not in the next test.
        val before = brazeJobs()
        receive("_ab" to "true", "t" to "From Braze", "a" to "Hello")
        AppDriver.idleUntil("Braze's notification") { notifications.isNotEmpty() }
        AppDriver.idleUntil("Braze's handling of the push to end") { (brazeJobs() - before).none { it.isActive } }
        val shown = notifications.single()
        assertEquals("From Braze", shadowOf(shown).contentTitle)
        assertTrue(shown.channelId !in listOf("shows", "performances"))
    }

    @Test
    fun aNewTokenIsStored() {
        Robolectric.setupService(FirebaseMessagingService::class.java).onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", userPrefs.getString("device_push_token", null))
    }
}
