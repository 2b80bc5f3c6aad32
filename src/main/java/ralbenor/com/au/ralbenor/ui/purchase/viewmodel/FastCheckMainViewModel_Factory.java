/*
 * Dagger provider for FastCheckMainViewModel that keeps providers for the shows service, user
 * facade, user details persistence, config repository and context. Each get() pulls one value from
 * every provider and builds a new view model from them.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import dagger.internal.Provider;

import android.content.Context;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class FastCheckMainViewModel_Factory implements Provider {
  private Provider showsServiceProvider;

  private Provider userFacadeProvider;

  private Provider userDetailsPersistenceProvider;

  private Provider configRepositoryProvider;

  private Provider contextProvider;

  public FastCheckMainViewModel_Factory(Provider showsServiceProvider, Provider userFacadeProvider,
      Provider userDetailsPersistenceProvider, Provider configRepositoryProvider,
      Provider contextProvider) {
    this.showsServiceProvider = showsServiceProvider;
    this.userFacadeProvider = userFacadeProvider;
    this.userDetailsPersistenceProvider = userDetailsPersistenceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FastCheckMainViewModel get() {
    // Providers are read in constructor-argument order. Each cast throws ClassCastException if a
    // provider yields an object of the wrong type, and every call returns a new view model.
    return newInstance((ShowsService) showsServiceProvider.get(), (UserFacade) userFacadeProvider.get(), (UserDetailsPersistence) userDetailsPersistenceProvider.get(), (ConfigRepository) configRepositoryProvider.get(), (Context) contextProvider.get());
  }

  /**
   * Builds the view model straight from ready values, bypassing the providers.
   */
  public static FastCheckMainViewModel newInstance(ShowsService showsService, UserFacade userFacade,
      UserDetailsPersistence userDetailsPersistence, ConfigRepository configRepository,
      Context context) {
    return new FastCheckMainViewModel(showsService, userFacade, userDetailsPersistence, configRepository, context);
  }
}
