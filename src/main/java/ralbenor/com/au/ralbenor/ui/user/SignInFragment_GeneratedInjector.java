/*
 * Declares the one method a component exposes to inject a SignInFragment's members.
 */
package ralbenor.com.au.ralbenor.ui.user;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
