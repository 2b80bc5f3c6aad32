package ralbenor.com.au.ralbenor.ui.webview;

/**
 * Hilt_WebFragment.inject casts generatedComponent() to this type and passes the concrete fragment.
 */
public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
