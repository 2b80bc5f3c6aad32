package ralbenor.com.au.ralbenor.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Target of the geofencing PendingIntent that GeofenceWorker registers. Play services delivers each
 * transition here; the work (reading the GeofencingEvent and reporting it to the server) is handed
 * to GeofenceTransitionsJobIntentService with the same intent.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        GeofenceTransitionsJobIntentService.enqueueWork(context, intent)
    }
}
