/*
 * Writes the config repository, user facade and user details persistence straight into a
 * BottomSheetMFADialogFragment's fields, so those fields must be reachable from this package.
 */
package ralbenor.com.au.ralbenor.ui.mfa;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

@SuppressWarnings("unchecked")
public final class BottomSheetMFADialogFragment_MembersInjector {
  /**
   * Members injection for {@link BottomSheetMFADialogFragment}
   */
  public static void injectConfigRepository(BottomSheetMFADialogFragment instance,
      ConfigRepository configRepository) {
    // A plain assignment: a later call replaces the earlier value, and null is stored as given.
    instance.configRepository = configRepository;
  }

  /**
   * Members injection for {@link BottomSheetMFADialogFragment}
   */
  public static void injectUserFacade(BottomSheetMFADialogFragment instance, UserFacade userFacade) {
    // Each setter touches only one field, so the three calls can run in any order.
    instance.userFacade = userFacade;
  }

  /**
   * Members injection for {@link BottomSheetMFADialogFragment}
   */
  public static void injectUserDetailsPersistence(BottomSheetMFADialogFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }
}
