/*
 * Sets the UserFacade, ConfigRepository and SharedPreferences fields of a
 * GDPRConsentsManagementFragment directly, with one static method for each field. Each call
 * overwrites whatever that field held before.
 */
package ralbenor.com.au.ralbenor.ui.user;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class GDPRConsentsManagementFragment_MembersInjector {
  public static void injectUserFacade(GDPRConsentsManagementFragment instance,
      UserFacade userFacade) {
    instance.userFacade = userFacade;
  }

  public static void injectConfigRepository(GDPRConsentsManagementFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * There is no null check here: a null argument is stored as it is.
   */
  public static void injectSharedPreferences(GDPRConsentsManagementFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
