/*
 * Declares the one method a component exposes to inject a SubscriptionsFragment's members.
 */
package ralbenor.com.au.ralbenor.ui.user;

public interface SubscriptionsFragment_GeneratedInjector {
  void injectSubscriptionsFragment(SubscriptionsFragment subscriptionsFragment);
}
