/*
 * Builds a SignInViewModel from five providers captured by the constructor: service, repository,
 * facade, persistence and preferences. Each get() call asks every provider for a value, casts it
 * to the matching type, and forwards all five to newInstance, which constructs a new view model
 * each time. Callers holding the values already can use newInstance directly.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel;

import dagger.internal.Provider;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class SignInViewModel_Factory implements Provider {
  private Provider serviceProvider;

  private Provider repositoryProvider;

  private Provider facadeProvider;

  private Provider persistenceProvider;

  private Provider preferencesProvider;

  public SignInViewModel_Factory(Provider serviceProvider, Provider repositoryProvider,
      Provider facadeProvider, Provider persistenceProvider, Provider preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.facadeProvider = facadeProvider;
    this.persistenceProvider = persistenceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SignInViewModel get() {
    // Providers are queried left to right in constructor order. The casts must match newInstance's
    // parameter order, or a wrong provider type fails with a ClassCastException before the view
    // model is built.
    return newInstance((ShowsService) serviceProvider.get(), (ConfigRepository) repositoryProvider.get(), (UserFacade) facadeProvider.get(), (UserDetailsPersistence) persistenceProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static SignInViewModel newInstance(ShowsService service, ConfigRepository repository,
      UserFacade facade, UserDetailsPersistence persistence, SharedPreferences preferences) {
    return new SignInViewModel(service, repository, facade, persistence, preferences);
  }
}
