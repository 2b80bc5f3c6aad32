/*
 * Fills a ViewUpdateProfileFragment's config repository, user details persistence and user facade
 * fields, one static method per field. Each method assigns its argument as given, null included.
 * Because they write fields directly, those fields must stay non-private and in this package.
 */
package ralbenor.com.au.ralbenor.ui.user;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ViewUpdateProfileFragment_MembersInjector {
  public static void injectConfigRepository(ViewUpdateProfileFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectUserDetailsPersistence(ViewUpdateProfileFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  public static void injectUserFacade(ViewUpdateProfileFragment instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
