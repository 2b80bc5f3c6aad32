/*
 * Declares the one method a component exposes to inject a ViewUpdateProfileFragment's members.
 */
package ralbenor.com.au.ralbenor.ui.user;

public interface ViewUpdateProfileFragment_GeneratedInjector {
  void injectViewUpdateProfileFragment(ViewUpdateProfileFragment viewUpdateProfileFragment);
}
