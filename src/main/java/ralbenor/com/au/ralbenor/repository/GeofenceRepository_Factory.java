package ralbenor.com.au.ralbenor.repository;

import Nf.d_2;

import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.persistence.GeofenceDao;

/**
 * Builds a new GeofenceRepository on each get(). It also takes a ConfigRepository from
 * configProvider alongside the OkHttpFactory and dao.
 */
public final class GeofenceRepository_Factory implements d_2 {
  private d_2 factoryProvider;

  private d_2 daoProvider;

  private d_2 configProvider;

  @Override
  public GeofenceRepository get() {
    return newInstance((OkHttpFactory) factoryProvider.get(), (GeofenceDao) daoProvider.get(),
        (ConfigRepository) configProvider.get());
  }

  public static GeofenceRepository newInstance(OkHttpFactory factory, GeofenceDao dao,
      ConfigRepository config) {
    return new GeofenceRepository(factory, dao, config);
  }
}
