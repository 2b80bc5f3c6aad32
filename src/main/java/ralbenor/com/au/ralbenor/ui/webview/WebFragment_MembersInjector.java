/*
 * Static setters write WebFragment's userDetailsPersistence, configRepository and language fields
 * on a passed instance; they hold no state and touch separate fields, so any call order gives the
 * same result.
 */
package ralbenor.com.au.ralbenor.ui.webview;

import ralbenor.com.au.ralbenor.api.Language;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

/**
 * Each setter assigns one field directly, and calling it again overwrites the earlier value.
 */
public final class WebFragment_MembersInjector {
  public static void injectUserDetailsPersistence(WebFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    // No null check here, so a null argument is stored as is.
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  public static void injectConfigRepository(WebFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectLanguage(WebFragment instance, Language language) {
    instance.language = language;
  }
}
