package ralbenor.com.au.ralbenor.ui.ticketexchange;

public interface TicketExchangeActivity_GeneratedInjector {
  /**
   * inject() casts v() to this type, so the component must implement it.
   */
  void injectActivity(TicketExchangeActivity uiTicketexchangeTicketexchangeActivity);
}
