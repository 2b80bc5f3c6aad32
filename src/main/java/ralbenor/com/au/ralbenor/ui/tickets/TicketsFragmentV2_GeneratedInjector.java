package ralbenor.com.au.ralbenor.ui.tickets;

public interface TicketsFragmentV2_GeneratedInjector {
  /**
   * inject() casts generatedComponent() to this type, so the component must implement it.
   */
  void injectTicketsFragmentV2(TicketsFragmentV2 ticketsFragmentV2);
}
