/*
 * Fetches geofence venues from the backend for a given position, stores them locally through the
 * DAO, and reads the stored set back. The fetch returns a Single that writes to the database as a
 * side effect before the caller sees the list, so getStoredGeofences reflects the last successful
 * fetch.
 */
package ralbenor.com.au.ralbenor.repository

import io.reactivex.rxjava3.core.Single
import ralbenor.com.au.ralbenor.api.API
import ralbenor.com.au.ralbenor.api.OkHttpFactory
import ralbenor.com.au.ralbenor.models.GeofenceRequest
import ralbenor.com.au.ralbenor.models.GeofenceResponseItem
import ralbenor.com.au.ralbenor.persistence.GeofenceDao
import ralbenor.com.au.ralbenor.persistence.GeofenceItemEntity
import ralbenor.com.au.ralbenor.util.createService

class GeofenceRepository(
    private val okHttpFactory: OkHttpFactory,
    private val geofenceDao: GeofenceDao,
    private val configRepository: ConfigRepository
) {

    /**
     * Built on first use, so no HTTP client or service is created until the first fetch.
     */
    private val geofenceApi: API.Geofence by lazy {
        createService(
            okHttpFactory.getAuthClient(),
            API.Geofence::class.java,
            ralbenor.com.au.ralbenor.BuildConfig.BACKEND_URL
        )
    }

    private fun saveToDatabase(venues: List<GeofenceResponseItem>) {
        geofenceDao.insertAll(venues.map { venue ->
            GeofenceItemEntity(
                venue.venueCode,
                venue.venueLatitude,
                venue.venueLongitude,
                venue.geofenceRadius
            )
        })
    }

    /**
     * Nothing runs until the Single is subscribed. The database write happens on the thread that
     * emits the response, and a failed request leaves the stored rows untouched.
     */
    fun fetchGeofences(
        latitude: Double?,
        longitude: Double?
    ): Single<List<GeofenceResponseItem>> {
        return geofenceApi.postGeofences(
            configRepository.getLinkUrl("geofenceVenues"),
            GeofenceRequest(latitude, longitude)
        )
            .doOnSuccess { venues ->
                saveToDatabase(venues)
            }
    }

    fun getStoredGeofences(): List<GeofenceItemEntity> {
        return geofenceDao.getAll()
    }
}
