package ralbenor.com.au.ralbenor.services;

/**
 * Hilt_GeofenceTransitionsJobIntentService casts the result of generatedComponent() to this type
 * and calls this method once per instance.
 */
public interface GeofenceTransitionsJobIntentService_GeneratedInjector {
  void injectGeofenceTransitionsJobIntentService(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService);
}
