/*
 * Supplies GeofenceWorker.Factory objects: create keeps a GeofenceRepository provider and a
 * ConfigRepository provider, and get() reads and casts both and passes them to newInstance, which
 * builds the nested Factory class.
 */
package ralbenor.com.au.ralbenor.services;

import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;
import ralbenor.com.au.ralbenor.repository.GeofenceRepository;

public final class GeofenceWorker_Factory_Factory implements Provider {
  private Provider repositoryProvider;

  private Provider configProvider;

  /**
   * Private; callers use create, which passes both providers through unchanged.
   */
  private GeofenceWorker_Factory_Factory(Provider repositoryProvider, Provider configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  public static GeofenceWorker_Factory_Factory create(Provider repositoryProvider,
      Provider configProvider) {
    return new GeofenceWorker_Factory_Factory(repositoryProvider, configProvider);
  }

  @Override
  public GeofenceWorker.Factory get() {
    return newInstance((GeofenceRepository) repositoryProvider.get(),
        (ConfigRepository) configProvider.get());
  }

  /**
   * Repository comes first and config second; each call builds a new GeofenceWorker.Factory.
   */
  public static GeofenceWorker.Factory newInstance(GeofenceRepository repository,
      ConfigRepository config) {
    return new GeofenceWorker.Factory(repository, config);
  }
}
