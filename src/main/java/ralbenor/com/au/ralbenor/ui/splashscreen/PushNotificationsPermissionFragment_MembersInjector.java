package ralbenor.com.au.ralbenor.ui.splashscreen;

import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class PushNotificationsPermissionFragment_MembersInjector {
  /**
   * Assigns the field directly, so facade must stay non-private in the fragment.
   */
  public static void injectFacade(PushNotificationsPermissionFragment instance,
      UserFacade facade) {
    instance.facade = facade;
  }
}
