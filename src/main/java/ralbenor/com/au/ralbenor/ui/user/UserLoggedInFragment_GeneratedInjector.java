/*
 * Declares the one method a component exposes to inject a UserLoggedInFragment's members.
 */
package ralbenor.com.au.ralbenor.ui.user;

public interface UserLoggedInFragment_GeneratedInjector {
  void injectUserLoggedInFragment(UserLoggedInFragment userLoggedInFragment);
}
