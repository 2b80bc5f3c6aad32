/*
 * Supplies TicketTabViewModel's key flag as a Provider: get() boxes provideEnabled(), which
 * forwards to KeyModule.provide(), so every call yields Boolean.TRUE.
 */
package ralbenor.com.au.ralbenor.ui.tickets.viewmodel;

import dagger.internal.Provider;

public final class TicketTabViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return TicketTabViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
