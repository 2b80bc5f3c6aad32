/*
 * Declares the one method a component exposes to inject a LoginGroupFragment's members.
 */
package ralbenor.com.au.ralbenor.ui.user;

public interface LoginGroupFragment_GeneratedInjector {
  void injectLoginGroupFragment(LoginGroupFragment loginGroupFragment);
}
