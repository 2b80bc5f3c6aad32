/*
 * Builds UserFacade objects from four Dagger providers. create stores the providers, and each
 * get() reads one value from every provider, casts it to the matching constructor type and passes
 * the four to newInstance, which calls the UserFacade constructor in the same order: user service,
 * user details, config, ticket. A provider whose value has the wrong type fails with
 * ClassCastException only when get() runs.
 */
package ralbenor.com.au.ralbenor.facade;

import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.api.IUserService;
import ralbenor.com.au.ralbenor.persistence.TicketPersistence;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class UserFacade_Factory implements Provider {
  private Provider userServiceProvider;

  private Provider userDetailsProvider;

  private Provider configProvider;

  private Provider ticketProvider;

  /**
   * Private, so instances come only through create; the fields are set here and never reassigned.
   */
  private UserFacade_Factory(Provider userServiceProvider, Provider userDetailsProvider,
      Provider configProvider, Provider ticketProvider) {
    this.userServiceProvider = userServiceProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.configProvider = configProvider;
    this.ticketProvider = ticketProvider;
  }

  public static UserFacade_Factory create(Provider userServiceProvider, Provider userDetailsProvider,
      Provider configProvider, Provider ticketProvider) {
    return new UserFacade_Factory(userServiceProvider, userDetailsProvider, configProvider, ticketProvider);
  }

  @Override
  public UserFacade get() {
    return newInstance((IUserService) userServiceProvider.get(),
        (UserDetailsPersistence) userDetailsProvider.get(), (ConfigRepository) configProvider.get(),
        (TicketPersistence) ticketProvider.get());
  }

  public static UserFacade newInstance(IUserService userService,
      UserDetailsPersistence userDetails, ConfigRepository config, TicketPersistence ticket) {
    return new UserFacade(userService, userDetails, config, ticket);
  }
}
