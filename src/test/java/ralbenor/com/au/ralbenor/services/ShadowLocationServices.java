package ralbenor.com.au.ralbenor.services;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of Play services' LocationServices: its clients talk to the device's location service in
 * Google Play services, which a Robolectric run doesn't have (their tasks fail with API_UNAVAILABLE). Here they
 * are answered by {@link TestLocationService}, the test's own location service. Tests use it with
 * {@code @Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")}.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return TestLocationService.INSTANCE.getGeofencing();
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Activity activity) {
        return TestLocationService.INSTANCE.getGeofencing();
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return TestLocationService.INSTANCE.getSettings();
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return TestLocationService.INSTANCE.getSettings();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return TestLocationService.INSTANCE.getFused();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return TestLocationService.INSTANCE.getFused();
    }
}
