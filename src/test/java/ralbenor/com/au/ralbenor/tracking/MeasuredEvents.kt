package ralbenor.com.au.ralbenor.tracking

import android.content.ComponentName
import android.content.Intent
import com.google.android.gms.measurement.AppMeasurementService
import com.google.android.gms.measurement.api.AppMeasurementSdk
import java.util.Collections
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ralbenor.com.au.ralbenor.AppDriver

/** The names of the events Firebase Analytics records from now on, read through the SDK's own listener. */
fun listenToMeasuredEvents(): MutableList<String> {
    val recorded: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // The normal permissions the manifest asks for, which a device grants at install.
    shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
    // The app's measurement service runs as Android would run it, for Firebase Analytics to bind to.
    val service = AppMeasurementService::class.java
    val component = ComponentName(AppDriver.app, service)
    val start = Intent("com.google.android.gms.measurement.START").setComponent(component)
    shadowOf(AppDriver.app).setComponentNameAndServiceForBindServiceForIntent(start, component, Robolectric.setupService(service).onBind(start))
    AppMeasurementSdk.getInstance(AppDriver.app).registerOnMeasurementEventListener { _, name, _, _ -> recorded += name }
    return recorded
}
