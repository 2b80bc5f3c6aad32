/*
 * Registers GeofenceTransitionsJobIntentService for member injection: its class keys a factory in
 * the injector-factory map, and each injection builds an unscoped subcomponent holding the service
 * instance.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ralbenor.com.au.ralbenor.services.GeofenceTransitionsJobIntentService;

/**
 * The subcomponents attribute is what lets the installing component create this subcomponent; the
 * Binds method below only exposes its factory in the map.
 */
@dagger.Module(subcomponents = ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease.GeofenceTransitionsJobIntentServiceSubcomponent.class)
public abstract
class ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease {
	private
	ServiceModule_BindGeofenceTransitionsJobIntentService$app_LiveRelease() {
	}

	/**
	 * Has no scope or modules, so it sees only the parent's bindings and the service itself.
	 */
	@Subcomponent
	public
	interface GeofenceTransitionsJobIntentServiceSubcomponent
			extends AndroidInjector<GeofenceTransitionsJobIntentService> {

		@Subcomponent.Factory
		interface Factory
				extends AndroidInjector
								.Factory<GeofenceTransitionsJobIntentService> {}
	}

	@Binds
	@IntoMap
	@ClassKey(GeofenceTransitionsJobIntentService.class)
	abstract
	AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			GeofenceTransitionsJobIntentServiceSubcomponent.Factory factory);

}
