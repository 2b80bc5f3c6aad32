/*
 * Builds a GeofenceRepository through ApiModule from an OkHttpFactory, a GeofenceDatabase and a
 * ConfigRepository. The ConfigRepository factory also needs an OkHttpFactory, so one get() here
 * can reach an OkHttpFactory provider twice, once directly and once through the ConfigRepository
 * provider. Whether both reads give the same object depends on the providers passed in.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.persistence.GeofenceDatabase;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;
import ralbenor.com.au.ralbenor.repository.GeofenceRepository;

public final class ApiModule_ProvideGeofenceRepository$app_ralbenorLiveReleaseFactory implements Provider {
  private ApiModule module;

  private Provider okHttpFactoryProvider;

  private Provider geofenceDatabaseProvider;

  private Provider configRepositoryProvider;

  public ApiModule_ProvideGeofenceRepository$app_ralbenorLiveReleaseFactory(ApiModule module,
      Provider okHttpFactoryProvider, Provider geofenceDatabaseProvider,
      Provider configRepositoryProvider) {
    this.module = module;
    this.okHttpFactoryProvider = okHttpFactoryProvider;
    this.geofenceDatabaseProvider = geofenceDatabaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public GeofenceRepository get() {
    // Reads the three providers left to right: OkHttpFactory, then database, then config
    // repository.
    return provideGeofenceRepository(module, (OkHttpFactory) okHttpFactoryProvider.get(), (GeofenceDatabase) geofenceDatabaseProvider.get(), (ConfigRepository) configRepositoryProvider.get());
  }

  public static GeofenceRepository provideGeofenceRepository(ApiModule instance,
      OkHttpFactory okHttpFactory, GeofenceDatabase database, ConfigRepository configRepository) {
    // A null from the module becomes a NullPointerException.
    return (GeofenceRepository) Preconditions.checkNotNullFromProvides(instance.provideGeofenceRepository(okHttpFactory, database, configRepository));
  }
}
