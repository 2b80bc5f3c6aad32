/*
 * Builds TicketTabViewModel instances for Dagger from five held providers. Each get() call pulls
 * one value from every provider, casts it to the matching constructor parameter type and passes it
 * to newInstance, which calls the constructor, so each call yields a new view model.
 */
package ralbenor.com.au.ralbenor.ui.tickets.viewmodel;

import dagger.internal.Provider;

import android.app.Application;
import android.content.SharedPreferences;

import com.braze.Braze;

import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class TicketTabViewModel_Factory implements Provider {
  private Provider brazeProvider;

  private Provider applicationProvider;

  private Provider facadeProvider;

  private Provider repositoryProvider;

  private Provider preferencesProvider;

  public TicketTabViewModel_Factory(Provider brazeProvider, Provider applicationProvider,
      Provider facadeProvider, Provider repositoryProvider, Provider preferencesProvider) {
    this.brazeProvider = brazeProvider;
    this.applicationProvider = applicationProvider;
    this.facadeProvider = facadeProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static alternative to the constructor. It takes the providers in the same order the
   * constructor stores them, and newInstance takes the values in that same order.
   */
  public static TicketTabViewModel_Factory create(Provider brazeProvider,
      Provider applicationProvider, Provider facadeProvider, Provider repositoryProvider,
      Provider preferencesProvider) {
    return new TicketTabViewModel_Factory(brazeProvider, applicationProvider, facadeProvider,
        repositoryProvider, preferencesProvider);
  }

  @Override
  public TicketTabViewModel get() {
    // The providers are raw, so a value of the wrong type fails with ClassCastException here on
    // get(), not when the factory is built.
    return newInstance((Braze) brazeProvider.get(), (Application) applicationProvider.get(),
        (UserFacade) facadeProvider.get(), (ConfigRepository) repositoryProvider.get(),
        (SharedPreferences) preferencesProvider.get());
  }

  public static TicketTabViewModel newInstance(Braze braze, Application application,
      UserFacade facade, ConfigRepository repository, SharedPreferences preferences) {
    return new TicketTabViewModel(braze, application, facade, repository, preferences);
  }
}
