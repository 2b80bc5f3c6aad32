/*
 * Sets dependencies directly on fields of a GeofenceTransitionsJobIntentService, one static method
 * per field; the fields must be reachable from this package and not final, or these assignments
 * would not compile.
 */
package ralbenor.com.au.ralbenor.services;

import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class GeofenceTransitionsJobIntentService_MembersInjector {
  /**
   * No checks are made: the argument, null included, replaces whatever the field held.
   */
  public static void injectUserDetailsPersistence(GeofenceTransitionsJobIntentService instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  public static void injectConfigRepository(GeofenceTransitionsJobIntentService instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectOkHttpFactory(GeofenceTransitionsJobIntentService instance,
      OkHttpFactory okHttpFactory) {
    instance.okHttpFactory = okHttpFactory;
  }
}
