/*
 * Stores the fully qualified ReviewAndPayViewModel class name as a static string key.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

public final class ReviewAndPayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ralbenor.com.au.ralbenor.ui.purchase.viewmodel.ReviewAndPayViewModel";
}
