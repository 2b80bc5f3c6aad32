/*
 * Assigns DashboardViewModel's injected fields directly, so those fields must be visible within
 * this package; DashboardViewModel_Factory.get() calls both methods right after construction.
 */
package ralbenor.com.au.ralbenor.ui.home.viewmodels;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;

@SuppressWarnings("unchecked")
public final class DashboardViewModel_MembersInjector {
  /**
   * Members injection for {@link DashboardViewModel}
   */
  public static void injectUserFacade(DashboardViewModel instance, UserFacade userFacade) {
    // A plain assignment: it replaces any earlier value and does no null check.
    instance.userFacade = userFacade;
  }

  /**
   * Members injection for {@link DashboardViewModel}
   */
  public static void injectUserDetailsPersistence(DashboardViewModel instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }
}
