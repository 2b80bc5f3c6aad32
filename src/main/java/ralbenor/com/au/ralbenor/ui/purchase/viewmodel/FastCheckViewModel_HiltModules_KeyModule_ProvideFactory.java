/*
 * Provider whose get() boxes the key module's provide() result, which is always true. The nested
 * holder keeps one shared instance, created when the holder is first used.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import dagger.internal.Provider;

public final class FastCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FastCheckViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FastCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FastCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
