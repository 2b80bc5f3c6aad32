/*
 * Static setters that assign the four dependencies of an OrderConfirmationFragment directly to its
 * package-visible fields, one field per method. None checks its argument, so passing null leaves
 * that field null. The calls may come in any order, and calling a setter again simply overwrites
 * the earlier value.
 */
package ralbenor.com.au.ralbenor.ui.purchase;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

/**
 * Two of the methods take a UserFacade, and each writes only its own field.
 */
public final class OrderConfirmationFragment_MembersInjector {
  public static void injectUserFacade(OrderConfirmationFragment instance, UserFacade userFacade) {
    instance.userFacade = userFacade;
  }

  public static void injectConfigRepository(OrderConfirmationFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectUserDetailsPersistence(OrderConfirmationFragment instance,
      UserDetailsPersistence userDetailsPersistence) {
    instance.userDetailsPersistence = userDetailsPersistence;
  }

  /**
   * Fills facade, a separate field from userFacade. Whether both hold the same instance
   * depends on what the caller passes.
   */
  public static void injectFacade(OrderConfirmationFragment instance,
      UserFacade facade) {
    instance.facade = facade;
  }
}
