package ralbenor.com.au.ralbenor.facade;

import Nf.d_2;

import ralbenor.com.au.ralbenor.api.IUserService;
import ralbenor.com.au.ralbenor.persistence.TicketPersistence;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

/**
 * Each get() reads all four providers and builds a new UserFacade, so no instance is kept here.
 */
public final class UserFacade_Factory implements d_2 {
  private d_2 userServiceProvider;

  private d_2 userDetailsProvider;

  private d_2 configProvider;

  private d_2 ticketProvider;

  @Override
  public UserFacade get() {
    return newInstance((IUserService) userServiceProvider.get(),
        (UserDetailsPersistence) userDetailsProvider.get(), (ConfigRepository) configProvider.get(),
        (TicketPersistence) ticketProvider.get());
  }

  /**
   * Lets callers that already hold the dependencies build a UserFacade directly. The argument
   * order matches the constructor.
   */
  public static UserFacade newInstance(IUserService userService,
      UserDetailsPersistence userDetails, ConfigRepository config, TicketPersistence ticket) {
    return new UserFacade(userService, userDetails, config, ticket);
  }
}
