package ralbenor.com.au.ralbenor.ui.tickets;

/**
 * Hilt_TicketsFragment.inject casts generatedComponent() to this type and passes the concrete fragment.
 */
public interface TicketsFragment_GeneratedInjector {
  void injectTicketsFragment(TicketsFragment ticketsFragment);
}
