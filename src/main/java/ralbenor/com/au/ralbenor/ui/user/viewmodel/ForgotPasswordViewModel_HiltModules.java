/*
 * Holds an empty binds module and a key module whose provide() always returns true.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel;

public final class ForgotPasswordViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
