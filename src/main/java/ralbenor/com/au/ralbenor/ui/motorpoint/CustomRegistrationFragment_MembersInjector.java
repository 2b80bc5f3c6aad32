/*
 * Writes the config repository, user facade and user details persistence directly into a
 * CustomRegistrationFragment's fields, so those fields must be accessible from this package.
 */
package ralbenor.com.au.ralbenor.ui.motorpoint;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

@SuppressWarnings("unchecked")
public final class CustomRegistrationFragment_MembersInjector {
  /**
   * Members injection for {@link CustomRegistrationFragment}
   */
  public static void injectConfigRepository(CustomRegistrationFragment instance,
      ConfigRepository configRepository) {
    // A simple assignment: a repeat call overwrites the field, and a null argument is stored
    // unchanged.
    instance.configRepository = configRepository;
  }

  /**
   * Members injection for {@link CustomRegistrationFragment}
   */
  public static void injectUserFacade(CustomRegistrationFragment instance, UserFacade userFacade) {
    // Each method sets one independent field, so the order of the three calls does not affect the
    // result.
    instance.userFacade = userFacade;
  }

  /**
   * Members injection for {@link CustomRegistrationFragment}
   */
  public static void injectUserDetailsPersistence(CustomRegistrationFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }
}
