/*
 * Provider whose get() boxes the result of the key module's provide(), which is always true. The
 * nested holder class keeps one shared instance, created when the holder is first used.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import dagger.internal.Provider;

public final class ReviewAndPayViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ReviewAndPayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReviewAndPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewAndPayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
