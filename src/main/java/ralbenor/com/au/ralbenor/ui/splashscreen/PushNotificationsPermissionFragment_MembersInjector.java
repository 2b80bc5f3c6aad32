package ralbenor.com.au.ralbenor.ui.splashscreen;

import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class PushNotificationsPermissionFragment_MembersInjector {
  /**
   * Assigns the field directly, so userFacade must stay non-private in the fragment.
   */
  public static void injectUserFacade(PushNotificationsPermissionFragment instance,
      UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
