/*
 * Supplies TicketExchangeViewModel's key flag as a Provider: get() boxes provideEnabled(), which
 * forwards to KeyModule.provide(), so every call yields Boolean.TRUE.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange;

import dagger.internal.Provider;

public final class TicketExchangeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return TicketExchangeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketExchangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketExchangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
