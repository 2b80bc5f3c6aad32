/*
 * Hilt_PushNotificationsPermissionFragment casts its component to this type to inject the
 * fragment.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen;

public interface PushNotificationsPermissionFragment_GeneratedInjector {
  void injectPushNotificationsPermissionFragment(PushNotificationsPermissionFragment pushNotificationsPermissionFragment);
}
