/*
 * Exposes KeyModule.provide() through the Provider interface; get() boxes the always-true result
 * of provideIsKeyEnabled.
 */
package ralbenor.com.au.ralbenor.ui.invenue.viewmodel;

import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class InVenueDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provideIsKeyEnabled();
  }

  public static boolean provideIsKeyEnabled() {
    return InVenueDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created when this holder class is first initialized, not when the factory class
  // loads.
  private static final class InstanceHolder {
    static final InVenueDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InVenueDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
