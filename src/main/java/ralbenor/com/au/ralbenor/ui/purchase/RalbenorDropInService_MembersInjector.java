/*
 * Static helpers that write a config repository or user facade straight into a
 * RalbenorDropInService's fields, assigning whatever value is passed.
 */
package ralbenor.com.au.ralbenor.ui.purchase;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class RalbenorDropInService_MembersInjector {
  public static void injectConfigRepository(RalbenorDropInService instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectUserFacade(RalbenorDropInService instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
