package ralbenor.com.au.ralbenor.ui;

import androidx.viewbinding.ViewBinding;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

/**
 * Each method assigns one RalbenorActivity field directly. Those fields must stay visible to this
 * package, and null is stored as given.
 */
public final class RalbenorActivity_MembersInjector<B extends ViewBinding> {
  public static void injectAuthFacade(RalbenorActivity instance, UserFacade authFacade) {
    instance.authFacade = authFacade;
  }

  public static void injectConfigRepository(RalbenorActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectSharedPreferences(RalbenorActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
