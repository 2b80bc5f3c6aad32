package ralbenor.com.au.ralbenor.ui.home.viewmodels;

import Nf.d_2;

import android.app.Application;

import ralbenor.com.au.ralbenor.api.Language;
import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

@SuppressWarnings("unchecked")
public final class DashboardViewModel_Factory implements d_2 {
  private d_2 showsServiceProvider;

  private d_2 configRepositoryProvider;

  private d_2 applicationProvider;

  private d_2 languageProvider;

  private d_2 userFacadeProvider;

  private d_2 userDetailsPersistenceProvider;

  @Override
  public DashboardViewModel get() {
    // Constructor arguments are fetched and used first. The two field injections follow, so
    // DashboardViewModel's constructor cannot rely on userFacade or userDetailsPersistence.
    DashboardViewModel instance = newInstance((ShowsService) showsServiceProvider.get(), (ConfigRepository) configRepositoryProvider.get(), (Application) applicationProvider.get(), (Language) languageProvider.get());
    DashboardViewModel_MembersInjector.injectUserFacade(instance, (UserFacade) userFacadeProvider.get());
    DashboardViewModel_MembersInjector.injectUserDetailsPersistence(instance, (UserDetailsPersistence) userDetailsPersistenceProvider.get());
    return instance;
  }

  /**
   * This builds from constructor arguments only. A caller using it directly gets an instance whose
   * userFacade and userDetailsPersistence are still unset.
   */
  public static DashboardViewModel newInstance(ShowsService showsService,
      ConfigRepository configRepository, Application application, Language language) {
    return new DashboardViewModel(showsService, configRepository, application, language);
  }
}
