package ralbenor.com.au.ralbenor.services

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.TestFirebase

/** J5: FCM hands a message to the app's FirebaseMessagingService, as the SDK does on a device. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app get() = AppDriver.app
    private val notifications get() = app.getSystemService(NotificationManager::class.java)
    private val userPrefs get() = app.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        TestFirebase.init(app)
    }

    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
        AppDriver.settle(300)
    }

    private fun payload(url: String) =
        """{"url":"$url","title":"Opening night","body":"Tickets on sale","venueCode":"ARENA1","triggeredBy":"promo"}"""

    @Test
    fun showMessageBuildsItsNotificationOpeningTheLink() {
        userPrefs.edit().putBoolean("push_notifications_enabled_key", true).commit()
        FirebaseMessagingService.createChannelsIfNeeded(app)

        receive("type" to "show", "payload" to payload("https://www.shows-au.example/shows-v2/s1?sh=S1"))

        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("shows", shown.channelId)
        assertEquals("Opening night", shadowOf(shown).contentTitle)
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals("https://www.shows-au.example/shows-v2/s1?sh=S1", open.dataString)
        assertEquals("show", open.getStringExtra("EventType"))
    }

    @Test
    fun eachMessageTypeHasItsChannelAndOthersShowNothing() {
        userPrefs.edit().putBoolean("push_notifications_enabled_key", true).commit()
        FirebaseMessagingService.createChannelsIfNeeded(app)

        receive("type" to "geofences", "payload" to "[]")
        receive("type" to "promo", "payload" to payload("https://www.shows-au.example/p"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        receive("type" to "performance", "payload" to payload("https://www.shows-au.example/shows-v2/s1/p2?sh=S1"))
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("performances", shown.channelId)
        assertEquals("performance", shadowOf(shown.contentIntent).savedIntent.getStringExtra("EventType"))
    }

    @Test
    fun withNotificationsTurnedOffNothingShowsButBrazeStillHandlesItsOwn() {
        userPrefs.edit().putBoolean("push_notifications_enabled_key", false).commit()
        FirebaseMessagingService.createChannelsIfNeeded(app)

        receive("type" to "show", "payload" to payload("https://www.shows-au.example/shows-v2/s1?sh=S1"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        // A Braze message ("_ab") goes to Braze's handler, which posts it in Braze's own channel.
        receive("_ab" to "true", "t" to "From Braze", "a" to "Hello")
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("From Braze", shadowOf(shown).contentTitle)
        assertTrue(shown.channelId !in listOf("shows", "performances"))
    }

    @Test
    fun aNewTokenIsStored() {
        Robolectric.setupService(FirebaseMessagingService::class.java).onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", userPrefs.getString("device_push_token", null))
    }
}
