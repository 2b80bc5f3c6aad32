/*
 * Exposes SplashViewModel's fully qualified class name as a public static string.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel.SplashViewModel";
}
