/*
 * Exposes TicketExchangeViewModel's fully qualified class name as a public static string.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange;

public final class TicketExchangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeViewModel";
}
