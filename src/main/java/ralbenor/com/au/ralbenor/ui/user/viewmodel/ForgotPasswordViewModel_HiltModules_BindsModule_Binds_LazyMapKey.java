/*
 * Keeps the view model's fully qualified class name as a key string for lazy map lookups.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel;

public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ralbenor.com.au.ralbenor.ui.user.viewmodel.ForgotPasswordViewModel";
}
