/*
 * Assigns a BrazeContentCardManager and a UserFacade straight into HomeActivity's fields, one
 * static method per field; null is stored as given, and the fields must be visible to this
 * package.
 */
package ralbenor.com.au.ralbenor.ui.home;

import ralbenor.com.au.ralbenor.braze.BrazeContentCardManager;
import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class HomeActivity_MembersInjector {
  public static void injectBrazeContentCardManager(HomeActivity instance,
      BrazeContentCardManager brazeContentCardManager) {
    instance.brazeContentCardManager = brazeContentCardManager;
  }

  public static void injectUserFacade(HomeActivity instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
