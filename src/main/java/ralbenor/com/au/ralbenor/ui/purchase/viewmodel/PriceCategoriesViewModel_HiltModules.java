/*
 * Pairs an empty binds module with a key module whose provide() always returns true.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

public final class PriceCategoriesViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
