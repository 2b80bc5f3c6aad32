/*
 * Assigns the config repository, shared preferences and user facade to a SignInFragment's fields,
 * with one static method each. No method checks its argument, so any value passed in, null
 * included, lands in the field unchanged.
 */
package ralbenor.com.au.ralbenor.ui.user;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class SignInFragment_MembersInjector {
  public static void injectConfigRepository(SignInFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectSharedPreferences(SignInFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectUserFacade(SignInFragment instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
