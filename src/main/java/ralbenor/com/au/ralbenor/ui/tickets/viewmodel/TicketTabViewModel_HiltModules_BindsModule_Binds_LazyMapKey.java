/*
 * Exposes TicketTabViewModel's fully qualified class name as a public static string.
 */
package ralbenor.com.au.ralbenor.ui.tickets.viewmodel;

public final class TicketTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel";
}
