/*
 * Dagger provider for FastCheckViewModel that holds providers for the application, shows service
 * and user facade. get() reads each provider once and passes the cast values to a new view model,
 * so every call yields a separate instance.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class FastCheckViewModel_Factory implements Provider {
  private Provider applicationProvider;

  private Provider showsServiceProvider;

  private Provider userFacadeProvider;

  public FastCheckViewModel_Factory(Provider applicationProvider, Provider showsServiceProvider,
      Provider userFacadeProvider) {
    this.applicationProvider = applicationProvider;
    this.showsServiceProvider = showsServiceProvider;
    this.userFacadeProvider = userFacadeProvider;
  }

  /**
   * Static creation path that gives the same result as calling the constructor with the same three
   * providers.
   */
  public static FastCheckViewModel_Factory create(Provider applicationProvider,
      Provider showsServiceProvider, Provider userFacadeProvider) {
    return new FastCheckViewModel_Factory(applicationProvider, showsServiceProvider, userFacadeProvider);
  }

  @Override
  public FastCheckViewModel get() {
    return newInstance((Application) applicationProvider.get(), (ShowsService) showsServiceProvider.get(), (UserFacade) userFacadeProvider.get());
  }

  /**
   * Builds the view model from ready values without touching any provider.
   */
  public static FastCheckViewModel newInstance(Application application, ShowsService showsService,
      UserFacade userFacade) {
    return new FastCheckViewModel(application, showsService, userFacade);
  }
}
