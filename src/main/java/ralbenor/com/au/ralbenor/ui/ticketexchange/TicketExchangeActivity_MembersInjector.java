/*
 * Sets the three dependency fields of a TicketExchangeActivity, with one static method per field;
 * each method writes the given value straight into the field with no null check, so those fields
 * must be accessible from this package.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;

public final class TicketExchangeActivity_MembersInjector {
  public static void injectShowsService(TicketExchangeActivity instance, ShowsService showsService) {
    instance.showsService = showsService;
  }

  public static void injectUserDetailsPersistence(TicketExchangeActivity instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  public static void injectUserFacade(TicketExchangeActivity instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
