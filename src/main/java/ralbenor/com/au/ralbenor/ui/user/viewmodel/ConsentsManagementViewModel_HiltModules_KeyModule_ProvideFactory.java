package ralbenor.com.au.ralbenor.ui.user.viewmodel;

import dagger.internal.Provider;

/**
 * Exposes the key module's value as a provider. get() boxes the result of provideEnabled(), which
 * forwards to KeyModule.provide() and so is always true. InstanceHolder keeps a single shared
 * instance, created when that holder class is first loaded.
 */
public final class ConsentsManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return ConsentsManagementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConsentsManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentsManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
