package ralbenor.com.au.ralbenor.ui.purchase;

/**
 * generatedComponent() must return an implementation of this, or the cast in inject() fails.
 */
public interface OrderConfirmationFragment_GeneratedInjector {
  void injectOrderConfirmationFragment(OrderConfirmationFragment orderConfirmationFragment);
}
