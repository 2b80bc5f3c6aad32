/*
 * Hilt_SplashScreenActivity casts its component to this type to inject the activity.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
