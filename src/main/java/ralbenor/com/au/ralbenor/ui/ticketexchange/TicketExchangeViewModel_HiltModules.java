/*
 * Groups TicketExchangeViewModel's module classes: KeyModule.provide() always returns true and
 * BindsModule is empty.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange;

public final class TicketExchangeViewModel_HiltModules {
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {}
}
