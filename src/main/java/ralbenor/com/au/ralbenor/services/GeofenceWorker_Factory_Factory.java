package ralbenor.com.au.ralbenor.services;

import Nf.d_2;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;
import ralbenor.com.au.ralbenor.repository.GeofenceRepository;

/**
 * Produces a GeofenceWorker.Factory, not a worker. Each get() makes a new Factory from both
 * repositories.
 */
public final class GeofenceWorker_Factory_Factory implements d_2 {
  private d_2 repositoryProvider;

  private d_2 configProvider;

  @Override
  public GeofenceWorker.Factory get() {
    return newInstance((GeofenceRepository) repositoryProvider.get(),
        (ConfigRepository) configProvider.get());
  }

  public static GeofenceWorker.Factory newInstance(GeofenceRepository repository,
      ConfigRepository config) {
    return new GeofenceWorker.Factory(repository, config);
  }
}
