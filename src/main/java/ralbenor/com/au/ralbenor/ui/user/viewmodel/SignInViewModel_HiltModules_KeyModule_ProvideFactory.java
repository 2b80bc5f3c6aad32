package ralbenor.com.au.ralbenor.ui.user.viewmodel;

import dagger.internal.Provider;

/**
 * Exposes the key module's value as a provider. get() boxes provideEnabled(), which forwards to
 * KeyModule.provide() and is always true. InstanceHolder holds one shared instance.
 */
public final class SignInViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return SignInViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SignInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
