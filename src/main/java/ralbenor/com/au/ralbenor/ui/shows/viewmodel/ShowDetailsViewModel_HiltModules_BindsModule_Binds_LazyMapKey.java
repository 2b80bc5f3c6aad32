/*
 * Holds ShowDetailsViewModel's fully qualified class name as a string key for lazy map lookups.
 */
package ralbenor.com.au.ralbenor.ui.shows.viewmodel;

public final class ShowDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel";
}
