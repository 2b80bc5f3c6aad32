/*
 * Supplies SplashViewModel's key flag as a Provider: get() boxes provideEnabled(), which forwards
 * to KeyModule.provide(), so every call yields Boolean.TRUE.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel;

import dagger.internal.Provider;

public final class SplashViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return SplashViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
