/*
 * Declares the one method a component exposes to inject a RegistrationFragment's members.
 */
package ralbenor.com.au.ralbenor.ui.user;

public interface RegistrationFragment_GeneratedInjector {
  void injectRegistrationFragment(RegistrationFragment registrationFragment);
}
