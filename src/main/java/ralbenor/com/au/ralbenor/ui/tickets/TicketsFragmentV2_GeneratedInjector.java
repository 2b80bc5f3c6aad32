package ralbenor.com.au.ralbenor.ui.tickets;

public interface TicketsFragmentV2_GeneratedInjector {
  /**
   * inject() casts v() to this type, so the component must implement it.
   */
  void injectFragment(TicketsFragmentV2 uiTicketsTicketsFragmentV2);
}
