package ralbenor.com.au.ralbenor.ui.user.viewmodel;

import dagger.internal.Provider;

/**
 * Exposes the key module's value through a provider. get() boxes provideEnabled(), which forwards
 * to KeyModule.provide() and therefore is always true. InstanceHolder keeps one shared instance,
 * created on first load.
 */
public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return ForgotPasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
