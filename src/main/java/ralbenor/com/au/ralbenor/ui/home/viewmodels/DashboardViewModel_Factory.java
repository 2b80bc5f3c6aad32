/*
 * Creates DashboardViewModel instances for Dagger in two stages. get() takes values from the show
 * service, config repository, application and language providers and passes them to the
 * constructor through newInstance. It then sets the user facade and user details persistence
 * fields through DashboardViewModel_MembersInjector. Those two fields are therefore assigned only
 * after the constructor has returned.
 */
package ralbenor.com.au.ralbenor.ui.home.viewmodels;

import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.api.Language;
import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

@SuppressWarnings("unchecked")
public final class DashboardViewModel_Factory implements Provider {
  private Provider showsServiceProvider;

  private Provider configRepositoryProvider;

  private Provider applicationProvider;

  private Provider languageProvider;

  private Provider userFacadeProvider;

  private Provider userDetailsPersistenceProvider;

  public DashboardViewModel_Factory(Provider showsServiceProvider,
      Provider configRepositoryProvider, Provider applicationProvider, Provider languageProvider,
      Provider userFacadeProvider, Provider userDetailsPersistenceProvider) {
    this.showsServiceProvider = showsServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.languageProvider = languageProvider;
    this.userFacadeProvider = userFacadeProvider;
    this.userDetailsPersistenceProvider = userDetailsPersistenceProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Every call asks each provider again, so whether instances are shared depends on how those
    // providers are scoped. Each value is cast because the fields use the raw Provider type.
    DashboardViewModel instance = newInstance((ShowsService) showsServiceProvider.get(), (ConfigRepository) configRepositoryProvider.get(), (Application) applicationProvider.get(), (Language) languageProvider.get());
    DashboardViewModel_MembersInjector.injectUserFacade(instance, (UserFacade) userFacadeProvider.get());
    DashboardViewModel_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) userDetailsPersistenceProvider.get());
    return instance;
  }

  /**
   * Passes only the four constructor arguments; the two injected fields are set by get(), not
   * here.
   */
  public static DashboardViewModel newInstance(ShowsService showsService,
      ConfigRepository configRepository, Application application, Language language) {
    return new DashboardViewModel(showsService, configRepository, application, language);
  }
}
