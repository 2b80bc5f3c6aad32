package ralbenor.com.au.ralbenor.ui.purchase;

/**
 * t() must return an implementation of this, or the cast in inject() fails.
 */
public interface ReviewOrderFragment_GeneratedInjector {
  void inject(ReviewOrderFragment reviewOrderFragment);
}
