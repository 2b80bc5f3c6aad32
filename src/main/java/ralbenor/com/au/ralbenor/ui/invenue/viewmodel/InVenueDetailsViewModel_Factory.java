/*
 * Builds InVenueDetailsViewModel instances for Dagger using constructor injection only. get()
 * takes one value from each of the five providers and passes them through newInstance, with no
 * field injection afterwards.
 */
package ralbenor.com.au.ralbenor.ui.invenue.viewmodel;

import dagger.internal.Provider;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

@SuppressWarnings("unchecked")
public final class InVenueDetailsViewModel_Factory implements Provider {
  /**
   * Each field is a raw Provider, so get() casts every value it reads to the matching constructor
   * parameter type. A provider that returns the wrong type fails with ClassCastException at that
   * cast.
   */
  private Provider showsServiceProvider;

  private Provider configRepositoryProvider;

  private Provider userFacadeProvider;

  private Provider userDetailsPersistenceProvider;

  private Provider sharedPreferencesProvider;

  public InVenueDetailsViewModel_Factory(Provider showsServiceProvider,
      Provider configRepositoryProvider, Provider userFacadeProvider,
      Provider userDetailsPersistenceProvider, Provider sharedPreferencesProvider) {
    this.showsServiceProvider = showsServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.userFacadeProvider = userFacadeProvider;
    this.userDetailsPersistenceProvider = userDetailsPersistenceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public InVenueDetailsViewModel get() {
    // Providers are queried on every call, left to right in constructor parameter order.
    return newInstance((ShowsService) showsServiceProvider.get(), (ConfigRepository) configRepositoryProvider.get(), (UserFacade) userFacadeProvider.get(), (UserDetailsPersistence) userDetailsPersistenceProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
  }

  /**
   * Static entry point that skips the providers, for callers that already hold all five
   * dependencies.
   */
  public static InVenueDetailsViewModel newInstance(ShowsService showsService,
      ConfigRepository configRepository, UserFacade userFacade,
      UserDetailsPersistence userDetailsPersistence, SharedPreferences sharedPreferences) {
    return new InVenueDetailsViewModel(showsService, configRepository, userFacade, userDetailsPersistence, sharedPreferences);
  }
}
