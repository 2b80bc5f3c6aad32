/*
 * Four static setters, one for each dependency of TicketsFragment. None checks its argument, so a
 * null is stored as given. Each writes a different field, so the order of the calls makes no
 * difference.
 */
package ralbenor.com.au.ralbenor.ui.tickets;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

/**
 * Each setter assigns one field directly, and calling it again overwrites the earlier value.
 */
public final class TicketsFragment_MembersInjector {
  /**
   * Because the fields are written directly from this class, userFacade and the other three cannot
   * be private in TicketsFragment.
   */
  public static void injectUserFacade(TicketsFragment instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }

  public static void injectConfigRepository(TicketsFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectUserDetailsPersistence(TicketsFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  public static void injectSharedPreferences(TicketsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
