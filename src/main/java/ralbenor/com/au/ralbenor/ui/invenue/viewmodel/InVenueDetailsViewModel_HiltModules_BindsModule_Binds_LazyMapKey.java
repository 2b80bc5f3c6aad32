/*
 * Holds InVenueDetailsViewModel's fully qualified class name in a public, non-final static string.
 */
package ralbenor.com.au.ralbenor.ui.invenue.viewmodel;

public final class InVenueDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel";
}
