/*
 * Builds TicketExchangeViewModel instances for Dagger from four held providers. Each get() call
 * pulls one value from each provider, casts it to the matching constructor parameter type and
 * passes it to newInstance, which calls the constructor, so every call creates a new view model.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange;

import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class TicketExchangeViewModel_Factory implements Provider {
  private Provider serviceProvider;

  private Provider facadeProvider;

  private Provider persistenceProvider;

  private Provider repositoryProvider;

  public TicketExchangeViewModel_Factory(Provider serviceProvider, Provider facadeProvider,
      Provider persistenceProvider, Provider repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.facadeProvider = facadeProvider;
    this.persistenceProvider = persistenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TicketExchangeViewModel get() {
    // The providers are raw, so a provider that yields the wrong type fails here with
    // ClassCastException, not when this factory is constructed.
    return newInstance((ShowsService) serviceProvider.get(), (UserFacade) facadeProvider.get(),
        (UserDetailsPersistence) persistenceProvider.get(), (ConfigRepository) repositoryProvider.get());
  }

  public static TicketExchangeViewModel newInstance(ShowsService service, UserFacade facade,
      UserDetailsPersistence persistence, ConfigRepository repository) {
    return new TicketExchangeViewModel(service, facade, persistence, repository);
  }
}
