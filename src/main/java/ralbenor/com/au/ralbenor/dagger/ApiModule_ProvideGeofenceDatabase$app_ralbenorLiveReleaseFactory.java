/*
 * Obtains a GeofenceDatabase from the held ApiModule, passing the Application its provider yields.
 * It has the same shape as the ConfigDatabase factory; only the module method differs.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.persistence.GeofenceDatabase;

public final class ApiModule_ProvideGeofenceDatabase$app_ralbenorLiveReleaseFactory implements Provider {
  private ApiModule module;

  /**
   * Cast to Application in get(); a provider of any other type fails there.
   */
  private Provider applicationProvider;

  public ApiModule_ProvideGeofenceDatabase$app_ralbenorLiveReleaseFactory(ApiModule module,
      Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GeofenceDatabase get() {
    return provideGeofenceDatabase(module, (Application) applicationProvider.get());
  }

  public static GeofenceDatabase provideGeofenceDatabase(ApiModule instance,
      Application application) {
    // A null from provideGeofenceDatabase throws NullPointerException here instead of being passed
    // on.
    return (GeofenceDatabase) Preconditions.checkNotNullFromProvides(instance.provideGeofenceDatabase(application));
  }
}
