package ralbenor.com.au.ralbenor.ui.ticketexchange;

public interface TicketExchangeActivity_GeneratedInjector {
  /**
   * inject() casts generatedComponent() to this type, so the component must implement it.
   */
  void injectTicketExchangeActivity(TicketExchangeActivity ticketExchangeActivity);
}
