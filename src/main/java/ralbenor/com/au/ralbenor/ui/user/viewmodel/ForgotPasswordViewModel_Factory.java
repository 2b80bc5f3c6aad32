/*
 * Builds a ForgotPasswordViewModel from three providers stored by the constructor. get() queries
 * the facade, repository and preferences providers in that order, casts each result, and passes
 * them to newInstance, so every call returns a new view model. newInstance skips the providers for
 * callers that already hold the three values. A provider returning the wrong type fails at the
 * cast.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel;

import dagger.internal.Provider;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ForgotPasswordViewModel_Factory implements Provider {
  private Provider facadeProvider;

  private Provider repositoryProvider;

  private Provider preferencesProvider;

  public ForgotPasswordViewModel_Factory(Provider facadeProvider, Provider repositoryProvider,
      Provider preferencesProvider) {
    this.facadeProvider = facadeProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return newInstance((UserFacade) facadeProvider.get(), (ConfigRepository) repositoryProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static ForgotPasswordViewModel newInstance(UserFacade facade,
      ConfigRepository repository, SharedPreferences preferences) {
    return new ForgotPasswordViewModel(facade, repository, preferences);
  }
}
