package ralbenor.com.au.ralbenor.ui.purchase;

/**
 * The object from generatedComponent() is cast to this type in inject(), so it must implement it or a
 * ClassCastException is thrown.
 */
public interface FastCheckActivity_GeneratedInjector {
  void injectFastCheckActivity(FastCheckActivity fastCheckActivity);
}
