/*
 * Builds SplashViewModel instances for Dagger from three held providers. Each get() call pulls one
 * value from each provider, casts it to the matching constructor parameter type and passes it to
 * newInstance, which calls the constructor, so every call yields a new view model. Whether the
 * dependencies are shared between calls depends on the providers' own scoping.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel;

import dagger.internal.Provider;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class SplashViewModel_Factory implements Provider {
  private Provider preferencesProvider;

  private Provider persistenceProvider;

  private Provider repositoryProvider;

  public SplashViewModel_Factory(Provider preferencesProvider, Provider persistenceProvider,
      Provider repositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.persistenceProvider = persistenceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance((SharedPreferences) preferencesProvider.get(),
        (UserDetailsPersistence) persistenceProvider.get(), (ConfigRepository) repositoryProvider.get());
  }

  public static SplashViewModel newInstance(SharedPreferences preferences,
      UserDetailsPersistence persistence, ConfigRepository repository) {
    return new SplashViewModel(preferences, persistence, repository);
  }
}
