/*
 * Groups an always-true KeyModule and an empty abstract BindsModule for InVenueDetailsViewModel.
 */
package ralbenor.com.au.ralbenor.ui.invenue.viewmodel;

public final class InVenueDetailsViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {}
}
