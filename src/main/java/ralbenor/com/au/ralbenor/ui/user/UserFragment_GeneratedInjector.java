/*
 * Declares the one method a component exposes to inject a UserFragment's members.
 */
package ralbenor.com.au.ralbenor.ui.user;

public interface UserFragment_GeneratedInjector {
  void injectUserFragment(UserFragment userFragment);
}
