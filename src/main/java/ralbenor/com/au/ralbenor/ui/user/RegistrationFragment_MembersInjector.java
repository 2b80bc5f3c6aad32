/*
 * Writes each dependency straight into a RegistrationFragment field, with one static setter per
 * field. The setters are independent, so their order does not matter, and a null argument is
 * stored as given. The target fields must be visible from this package.
 */
package ralbenor.com.au.ralbenor.ui.user;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class RegistrationFragment_MembersInjector {
  public static void injectConfigRepository(RegistrationFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectUserDetailsPersistence(RegistrationFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  public static void injectUserFacade(RegistrationFragment instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
