/*
 * Creates ShowDetailsViewModel from a ConfigRepository and a ShowsService. On every call, get()
 * asks the repository provider and then the service provider, and hands both values to
 * newInstance. Each call therefore constructs a new view model.
 */
package ralbenor.com.au.ralbenor.ui.shows.viewmodel;

import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ShowDetailsViewModel_Factory implements Provider<ShowDetailsViewModel> {
  private Provider<ConfigRepository> repositoryProvider;

  private Provider<ShowsService> serviceProvider;

  public ShowDetailsViewModel_Factory(Provider<ConfigRepository> repositoryProvider,
      Provider<ShowsService> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ShowDetailsViewModel get() {
    return newInstance(repositoryProvider.get(), serviceProvider.get());
  }

  /**
   * Callers that already hold both dependencies can use this directly.
   */
  public static ShowDetailsViewModel newInstance(ConfigRepository repository,
      ShowsService service) {
    return new ShowDetailsViewModel(repository, service);
  }
}
