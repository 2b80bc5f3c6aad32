/*
 * Static setters that write a UserFacade and a ConfigRepository straight into a
 * ReviewOrderFragment's fields. Neither checks for null, and either may be called first.
 */
package ralbenor.com.au.ralbenor.ui.purchase;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ReviewOrderFragment_MembersInjector {
  public static void injectUserFacade(ReviewOrderFragment instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }

  public static void injectConfigRepository(ReviewOrderFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
