package ralbenor.com.au.ralbenor.ui.user;

import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class UserFragment_MembersInjector {
  /**
   * Assigns the field directly with no null check. The field cannot be private.
   */
  public static void injectFacade(UserFragment instance, UserFacade facade) {
    instance.facade = facade;
  }
}
