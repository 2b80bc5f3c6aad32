package ralbenor.com.au.ralbenor.ui.webview;

import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;

/**
 * Sets only the activity's own field; the RalbenorActivity fields go through
 * RalbenorActivity_MembersInjector.
 */
public final class RalbenorWebActivity_MembersInjector {
  public static void injectUserDetailsPersistence(RalbenorWebActivity instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }
}
