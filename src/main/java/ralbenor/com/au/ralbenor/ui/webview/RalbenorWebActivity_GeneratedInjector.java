package ralbenor.com.au.ralbenor.ui.webview;

/**
 * Hilt_RalbenorWebActivity.inject casts generatedComponent() to this type and passes the concrete activity.
 */
public interface RalbenorWebActivity_GeneratedInjector {
  void injectRalbenorWebActivity(RalbenorWebActivity ralbenorWebActivity);
}
