/*
 * Supplies GeofenceRepository objects: get() reads three providers, casts their values to
 * OkHttpFactory, GeofenceDao and ConfigRepository, and hands them to newInstance, which calls the
 * constructor in that order.
 */
package ralbenor.com.au.ralbenor.repository;

import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.persistence.GeofenceDao;

public final class GeofenceRepository_Factory implements Provider {
  private Provider factoryProvider;

  private Provider daoProvider;

  private Provider configProvider;

  public GeofenceRepository_Factory(Provider factoryProvider, Provider daoProvider,
      Provider configProvider) {
    this.factoryProvider = factoryProvider;
    this.daoProvider = daoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public GeofenceRepository get() {
    // Every get() asks all three providers again, so whether the repository shares its
    // dependencies with other objects depends only on the providers passed in.
    return newInstance((OkHttpFactory) factoryProvider.get(), (GeofenceDao) daoProvider.get(),
        (ConfigRepository) configProvider.get());
  }

  public static GeofenceRepository newInstance(OkHttpFactory factory, GeofenceDao dao,
      ConfigRepository config) {
    return new GeofenceRepository(factory, dao, config);
  }
}
