/*
 * Static setters that each write one dependency straight into a package-visible field of a
 * FastCheckActivity instance. There is no null check, and the calls are independent, so they may
 * run in any order and a repeat call overwrites the field.
 */
package ralbenor.com.au.ralbenor.ui.purchase;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;

public final class FastCheckActivity_MembersInjector {
  public static void injectShowsService(FastCheckActivity instance, ShowsService showsService) {
    instance.showsService = showsService;
  }

  public static void injectUserDetailsPersistence(FastCheckActivity instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  public static void injectUserFacade(FastCheckActivity instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }
}
