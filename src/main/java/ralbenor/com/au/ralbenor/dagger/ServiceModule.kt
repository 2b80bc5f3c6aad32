package ralbenor.com.au.ralbenor.dagger

import dagger.android.ContributesAndroidInjector
import ralbenor.com.au.ralbenor.services.GeofenceTransitionsJobIntentService

/**
 * This is a Dagger module. We use this to bind Service's dependencies to
 * [AppComponent].
 */
@dagger.Module
abstract class ServiceModule {
    /**
     * Without this entry, injecting the service finds no injector factory and throws.
     */
    @ContributesAndroidInjector
    internal abstract fun bindGeofenceTransitionsJobIntentService(): GeofenceTransitionsJobIntentService
}
