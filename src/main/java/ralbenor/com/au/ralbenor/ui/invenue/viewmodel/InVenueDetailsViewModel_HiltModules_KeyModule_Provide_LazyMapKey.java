/*
 * Holds the same class-name string as the BindsModule key class, in a mutable static field.
 */
package ralbenor.com.au.ralbenor.ui.invenue.viewmodel;

public final class InVenueDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel";
}
