package ralbenor.com.au.ralbenor.ui.purchase;

/**
 * generatedComponent() must return an implementation of this, or the cast in inject() fails.
 */
public interface ReviewOrderFragment_GeneratedInjector {
  void injectReviewOrderFragment(ReviewOrderFragment reviewOrderFragment);
}
