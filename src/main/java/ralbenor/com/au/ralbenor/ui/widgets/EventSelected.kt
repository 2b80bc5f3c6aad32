/*
 * Opens a show either in a web-view activity or in a native details activity, and logs a page view
 * with Analytics before launching in both cases. Both paths derive a show id by dropping
 * everything up to and including the first '/' of the URL, and send that id with the name and the
 * full URL. The web path can also log a notification open, choosing show or performance fields by
 * event type. The native path starts its activity with a shared-element transition from the tapped
 * view.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivityV2
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

class EventSelected {
    companion object {

        /**
         * Tracks the page view, optionally tracks a notification open, then opens the show URL in
         * RalbenorWebActivity.
         */
        fun openShowWeb(context: Context, showName: String, venueCode: String? = null,
                        triggeredBy: String? = null, showUrl: String, updatePageTitles: Boolean = false,
                        eventType: String? = null, fromNotification: Boolean = false) {
            // Show id is the part of the url after the first '/'
            val localShowUrl = showUrl.substring(showUrl.indexOf("/")+1)

            // If the URL has no '/', indexOf gives -1 and the substring starts at 0, so the whole
            // URL is kept; for "a/b/c" the id is "b/c".
            Analytics.trackPage(Analytics.PageType.SHOW_DETAILS_WEB, Bundle().apply {
                putString("showId", localShowUrl)
                putString("name", showName)
                putString("showURL", showUrl)
            })
            // The notification event is logged only when fromNotification is true and eventType is
            // exactly "show" or "performance". Any other value, null included, skips it without
            // error.
            if (fromNotification) {
                when (eventType) {
                    "show" -> {
                        // The id sent is the "sh" query parameter of the URL, which is null if
                        // absent. Here the name fills the show-name argument.
                        Analytics.trackNotification(Analytics.NotificationType.NOTIFICATION_OPEN, Uri.parse(showUrl).getQueryParameter("sh"),
                                showName, venueCode = venueCode, triggeredBy = triggeredBy)
                    }
                    "performance" -> {
                        // This is the same call as for shows, except that the name goes into
                        // performanceName instead.
                        Analytics.trackNotification(Analytics.NotificationType.NOTIFICATION_OPEN, Uri.parse(showUrl).getQueryParameter("sh"),
                                performanceName = showName, venueCode = venueCode, triggeredBy = triggeredBy)
                    }
                }
            }
            // The launch happens whether or not a notification event was logged.
            RalbenorWebActivity.launch(context, showName, showUrl, updatePageTitles)

        }

        /**
         * The context must be an Activity, because the cast below throws ClassCastException
         * otherwise. The view's transitionName becomes the shared-element name for the transition.
         */
        fun openShowNative(context: Context, showUrl: String, showName: String, showImageUrl: String, view: View) {
            val showActivity = Intent(context, ShowDetailsActivityV2::class.java).apply {
                putExtra("ShowDetailsUrl", showUrl )
                putExtra("ShowTitle", showName )
                putExtra("ShowImageUrl", showImageUrl )
            }
            // Show id is the part of the url after the first '/'
            val localShowUrl = showUrl.substring(showUrl.indexOf("/")+1)
            // The page view is logged with the same id derivation as the web path, but with the
            // native page type.
            Analytics.trackPage(Analytics.PageType.SHOW_DETAILS_NATIVE, Bundle().apply {
                putString("showId", localShowUrl)
                putString("name", showName)
                putString("showURL", showUrl)
            })
            // The options bundle carries the scene transition, so the started activity can animate
            // the shared view in.
            context.startActivity(showActivity, ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity,
                    view, view.transitionName).toBundle())
        }
    }
}
