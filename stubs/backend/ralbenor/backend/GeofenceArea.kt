// Backend stand-in, geofence area (API.Geofence): answers the venues near a location (postGeofences, shaped
// like models.GeofenceResponseItem) from the venues it knows, and records the venue events the app posts
// (postGeofenceEvent, models.GeofenceEventRequest -> GeofenceEventResponse).
package ralbenor.backend

import java.util.Collections
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GeofenceArea : Area {
    class Venue(val venueCode: String, val latitude: Double, val longitude: Double, val geofenceRadius: Int)

    /** A venue event as the app posted it. */
    class Event(val devicePushToken: String?, val venueCode: String?, val signInToken: String?, val signInTokenType: String?, val action: String?)

    /** Venues within this distance of the device's location count as near. */
    var nearKm = 25.0

    val venues: MutableList<Venue> = Collections.synchronizedList(mutableListOf())
    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: BackendServer

    override fun register(server: BackendServer) {
        this.server = server
        server.route("POST", "geofences/venues") { call -> nearVenues(call) }
        server.route("POST", "geofences/messages") { call -> venueEvent(call) }
    }

    private fun nearVenues(call: Call): Reply {
        if (!server.isAuthorized(call)) return Reply.unauthorized()
        val body = call.json()
        val lat = body.get("latitude")?.takeIf { !it.isJsonNull }?.asDouble ?: return Reply.badRequest("latitude")
        val lng = body.get("longitude")?.takeIf { !it.isJsonNull }?.asDouble ?: return Reply.badRequest("longitude")
        val near = synchronized(venues) { venues.filter { distanceKm(lat, lng, it.latitude, it.longitude) <= nearKm } }
        return Reply.ok(near.map {
            mapOf("venueCode" to it.venueCode, "venueLatitude" to it.latitude, "venueLongitude" to it.longitude, "geofenceRadius" to it.geofenceRadius)
        })
    }

    private fun venueEvent(call: Call): Reply {
        if (!server.isAuthorized(call)) return Reply.unauthorized()
        val body = call.json()
        fun field(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString
        val venueCode = field("venueCode") ?: return Reply.badRequest("venueCode")
        if (synchronized(venues) { venues.none { it.venueCode == venueCode } }) return Reply.notFound()
        events += Event(field("devicePushToken"), venueCode, field("signInToken"), field("signInTokenType"), field("Action"))
        return Reply.ok(mapOf("result" to "OK"))
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(a))
    }
}
