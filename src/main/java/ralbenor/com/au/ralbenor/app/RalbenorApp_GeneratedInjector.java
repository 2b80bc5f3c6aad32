package ralbenor.com.au.ralbenor.app;

/**
 * The singleton component implements this, and that is what lets Hilt_RalbenorApp cast its
 * component and call injectRalbenorApp.
 */
public interface RalbenorApp_GeneratedInjector {
  void injectRalbenorApp(RalbenorApp ralbenorApp);
}
