/*
 * Copies ForgotPasswordFragment's two dependencies, a UserFacade and a ConfigRepository, straight
 * into its fields, with one static setter for each field.
 */
package ralbenor.com.au.ralbenor.ui.user;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ForgotPasswordFragment_MembersInjector {
  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectAuthFacade(ForgotPasswordFragment instance, UserFacade authFacade) {
    instance.authFacade = authFacade;
  }

  public static void injectConfigRepository(ForgotPasswordFragment instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
