/*
 * Receives push messages and new push tokens, and turns opted-in app messages into big-picture
 * notifications that open a deep link. A message is offered to Braze first; anything Braze does
 * not claim is routed by its "type" entry to a handler. The display handlers parse the JSON
 * payload, load the image on the main thread through Glide, then build and post the notification
 * and record it in analytics. Posting is gated on the process being in the background, which a
 * lifecycle observer registered at construction and removed in onDestroy tracks. The companion
 * functions keep the notification channels and the stored opt-in flag in step.
 */
package ralbenor.com.au.ralbenor.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.braze.push.BrazeFirebaseMessagingService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.tracking.Analytics

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    /**
     * Deferred because getSharedPreferences needs the service's base context, which is attached
     * only after the constructor runs; the first read happens in onMessageReceived or onNewToken.
     */
    private val userDetailsLazy = lazy {
        val sharedPreferences =
            getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
        UserDetailsPersistence(
            sharedPreferences
        )
    }

    private val userDetails
        get() = userDetailsLazy.value

    /**
     * Starts true and is flipped by the process observer. When the observer is added it is brought
     * up to the current process state, so if the app is already started it receives ON_START at
     * once and this becomes false.
     */
    private var inBackground = true

    private lateinit var processObserver: LifecycleObserver

    init {
        // Registered in the constructor, which runs on the main thread as addObserver requires.
        // The instance is kept in processObserver so onDestroy can remove the same object.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object :
                LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onEnterBackground() {
                    inBackground = true
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onEnterForeground() {
                    inBackground = false
                }

            }.also { processObserver = it })
    }

    override fun onDestroy() {
        // Without removal, the process lifecycle would keep holding and calling into this
        // destroyed service.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
        super.onDestroy()
    }

    /**
     * The channel ids tie creation in the companion to the builders below; renaming an id makes a
     * new channel rather than changing the old one.
     */
    enum class NotificationChannels(val channelId: String, val channelName: String) {
        PERFORMANCES("performances", "Performances"),
        SHOWS("shows", "Shows")
    }

    companion object {

        /**
         * Creates only channels that do not exist yet, so the importance passed in takes effect
         * just for a channel's first creation. Existing channels keep whatever importance they
         * already have.
         */
        private fun createNotificationChannels(
            context: Context,
            importanceFlag: Int,
        ) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            for (channel in NotificationChannels.values()) {
                if (notificationManager.getNotificationChannel(channel.channelId) == null) {
                    notificationManager.createNotificationChannel(
                        android.app.NotificationChannel(
                            channel.channelId,
                            channel.channelName,
                            importanceFlag
                        )
                    )
                }
            }
        }

        /***
         * Check if user has enabled (opted in) to push notifications
         */
        fun refreshOptInState(context: Context) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val userDetails by lazy {
                val sharedPreferences =
                    context.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
                UserDetailsPersistence(
                    sharedPreferences
                )
            }

            // The flag is cleared first and set again as soon as one channel exists with an
            // importance other than NONE. For example, shows muted but performances at default
            // leaves it true, and no channels at all leaves it false.
            userDetails.setPushNotificationsEnabled(false)
            for (channels in NotificationChannels.values()) {
                if ((notificationManager.getNotificationChannel(channels.channelId) != null)
                    && (notificationManager.getNotificationChannel(channels.channelId)
                        .importance != NotificationManager.IMPORTANCE_NONE
                            )
                ) {
                    userDetails.setPushNotificationsEnabled(true)
                    return
                }
            }
        }

        fun createChannelsIfNeeded(context: Context) {
            val userDetails by lazy {
                val sharedPreferences =
                    context.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
                UserDetailsPersistence(
                    sharedPreferences
                )
            }

            // Channels exist only from Android O; below it nothing is created and the opt-in flag
            // is not read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Opted-out users get channels created at IMPORTANCE_NONE, so those channels stay
                // silent. Because existing channels are skipped, a later opt-in does not raise
                // them through this path.
                if (userDetails.isPushNotificationsEnabled()) {
                    createNotificationChannels(
                        context,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                } else {
                    createNotificationChannels(context, NotificationManager.IMPORTANCE_NONE)
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("MessageReceived", "Push message received")

        //check if Braze push message
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            // Braze messages are handled by Braze and bypass the opt-in check below.
            return
        }

        // Handling Ralbenor notifications
        if (userDetails.isPushNotificationsEnabled()) {
            // The type and a JSON payload arrive as data entries. A known type without a payload
            // is dropped silently, while an unknown or missing type logs every data entry.
            when (remoteMessage.data?.get("type")) {
                "performance" -> {
                    remoteMessage.data?.get("payload")?.let {
                        displayPerformanceNotification(it)
                    }
                }
                "show" -> remoteMessage.data?.get("payload")?.let {
                    displayShowNotification(it)
                }
                "geofences" -> remoteMessage.data?.get("payload")?.let {
                    updateGeofenceDatabase(it)
                }
                else -> {
                    Log.e(
                        FirebaseMessagingService::class.java.name,
                        "Unknown message type received - "
                    )
                    remoteMessage.data?.let {
                        for (i in it) {
                            Log.e(
                                FirebaseMessagingService::class.java.name,
                                "Entry : ${i.key} = ${i.value}"
                            )
                        }
                    }
                }
            }
        } else {
            Log.d("MessageReceived", "User hasn't opt in")
        }
    }

    /**
     * Payload keys read here are url, title, body, image, venueCode and triggeredBy; missing keys
     * come back null and are passed on as null extras or text. Every extra is set before the image
     * loads, and the callback captures the finished intent.
     */
    private fun displayPerformanceNotification(jsonString: String) {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        val data: Map<String, String> = Gson().fromJson(jsonString, mapType)

        val deepLinkIntent = Intent(Intent.ACTION_VIEW)
        deepLinkIntent.data = Uri.parse(data["url"])
        deepLinkIntent.putExtra("Title", data["title"])
        deepLinkIntent.putExtra("Source", "push_notification")
        deepLinkIntent.putExtra("EventType", "performance")
        deepLinkIntent.putExtra("VenueCode", data["venueCode"])
        deepLinkIntent.putExtra("TriggeredBy", data["triggeredBy"])

        downloadImageAndCallback(data["image"]) {
            // A PendingIntent is matched on request code plus action and data, not extras. Two
            // performance pushes with the same url reuse one PendingIntent, whose extras are
            // replaced by the latest push.
            val builder =
                NotificationCompat.Builder(this, NotificationChannels.PERFORMANCES.channelId)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setGroup("promo")
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentIntent(PendingIntent.getActivity(this, 1234, deepLinkIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setContentTitle(data["title"])
                    .setContentText(data["body"])

            val notification = builder.build()

            // Analytics is recorded even when showNotification skips posting because the app is in
            // the foreground. The show id is the sh query parameter of url, so a url ending in
            // ?sh=42 reports 42.
            showNotification(notification)

            // Analytics
            Analytics.trackNotification(
                Analytics.NotificationType.NOTIFICATION_RECIEVED,
                showId = Uri.parse(data["url"]).getQueryParameter("sh"),
                performanceName = data["title"],
                venueCode = data["venueCode"],
                triggeredBy = data["triggeredBy"]
            )
        }
    }

    /**
     * Follows the same flow as the performance path, differing in channel, request code and the
     * EventType extra; its analytics call passes show id and title positionally.
     */
    private fun displayShowNotification(jsonString: String) {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        val data: Map<String, String> = Gson().fromJson(jsonString, mapType)

        val deepLinkIntent = Intent(Intent.ACTION_VIEW)
        deepLinkIntent.data = Uri.parse(data["url"])
        deepLinkIntent.putExtra("Title", data["title"])
        deepLinkIntent.putExtra("Source", "push_notification")
        deepLinkIntent.putExtra("EventType", "show")
        deepLinkIntent.putExtra("VenueCode", data["venueCode"])
        deepLinkIntent.putExtra("TriggeredBy", data["triggeredBy"])
        downloadImageAndCallback(data["image"]) {
            // Request code 2345 differs from the performance path's 1234, so a show push and a
            // performance push never share a PendingIntent, even when they carry the same url.
            val builder =
                NotificationCompat.Builder(this, NotificationChannels.SHOWS.channelId)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setGroup("promo")
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentIntent(PendingIntent.getActivity(this, 2345, deepLinkIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setContentTitle(data["title"])
                    .setContentText(data["body"])

            val notification = builder.build()

            showNotification(notification)

            // Analytics
            Analytics.trackNotification(
                Analytics.NotificationType.NOTIFICATION_RECIEVED,
                Uri.parse(data["url"]).getQueryParameter("sh"),
                data["title"],
                venueCode = data["venueCode"],
                triggeredBy = data["triggeredBy"]
            )
        }
    }

    private fun showNotification(notification: Notification) {
        // Foreground messages are dropped here, after the image has already been fetched; only
        // messages that arrive in the background reach the notification shade.
        if (!inBackground) {
            return
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the current time in milliseconds narrowed to Int, so each post normally gets a
        // new id and does not replace an earlier notification.
        notificationManager.notify(
            Date().time.toInt(),
            notification
        )
    }

    private fun downloadImageAndCallback(imageUrl: String?, callback: (bitmap: Bitmap?) -> Unit) {
        // FCM hands messages over on a worker thread; Glide tracks and restarts its requests on the main thread (a
        // request it starts elsewhere can fail there, then be begun again, and post its notification twice).
        Handler(Looper.getMainLooper()).post { loadImage(imageUrl, callback) }
    }

    /**
     * Runs on the main thread via downloadImageAndCallback. A null or failing url still calls
     * back, with null, so the notification is posted without a picture rather than skipped.
     */
    private fun loadImage(imageUrl: String?, callback: (bitmap: Bitmap?) -> Unit) {
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback(null)
                }

                // The bitmap is handed to the notification and not kept by this target, so there
                // is nothing to release.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun updateGeofenceDatabase(jsonString: String) {
        Log.d(FirebaseMessagingService::class.java.name, "updateGeofenceDatabase $jsonString")
    }

    /**
     * Stores the new token so later reads of the user details see it; nothing is uploaded here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        userDetails.savePushToken(token)
        logNewToken()
    }

    private fun logNewToken() {
        Log.d(FirebaseMessagingService::class.java.name, "FirebaseMessagingService onNewToken received")
    }
}
