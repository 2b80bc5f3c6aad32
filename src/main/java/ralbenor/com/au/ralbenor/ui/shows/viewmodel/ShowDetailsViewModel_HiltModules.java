/*
 * Groups the binds and key modules declared for ShowDetailsViewModel; KeyModule.provide always
 * returns true.
 */
package ralbenor.com.au.ralbenor.ui.shows.viewmodel;

public final class ShowDetailsViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
