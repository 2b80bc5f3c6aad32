/*
 * Sets the config repository, user facade and user details persistence on a
 * CustomViewUpdateProfileFragment by direct field access, so those fields need package or wider
 * visibility.
 */
package ralbenor.com.au.ralbenor.ui.motorpoint;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

@SuppressWarnings("unchecked")
public final class CustomViewUpdateProfileFragment_MembersInjector {
  /**
   * Members injection for {@link CustomViewUpdateProfileFragment}
   */
  public static void injectConfigRepository(CustomViewUpdateProfileFragment instance,
      ConfigRepository configRepository) {
    // Assigns without any check: a later call wins, and a null argument leaves the field null.
    instance.configRepository = configRepository;
  }

  /**
   * Members injection for {@link CustomViewUpdateProfileFragment}
   */
  public static void injectUserFacade(CustomViewUpdateProfileFragment instance,
      UserFacade userFacade) {
    // The three methods write separate fields, so the order in which they are called makes no
    // difference.
    instance.userFacade = userFacade;
  }

  /**
   * Members injection for {@link CustomViewUpdateProfileFragment}
   */
  public static void injectUserDetailsPersistence(CustomViewUpdateProfileFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }
}
