package ralbenor.com.au.ralbenor.ui.purchase.viewmodel;

import Nf.d_2;

import android.app.Application;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class FastCheckViewModel_Factory implements d_2 {
  private d_2 applicationProvider;

  private d_2 showsServiceProvider;

  private d_2 userFacadeProvider;

  @Override
  public FastCheckViewModel get() {
    // Each call builds a new view model. The arguments follow the constructor's order:
    // application, shows service, user facade.
    return newInstance((Application) applicationProvider.get(), (ShowsService) showsServiceProvider.get(), (UserFacade) userFacadeProvider.get());
  }

  public static FastCheckViewModel newInstance(Application application, ShowsService showsService,
      UserFacade userFacade) {
    return new FastCheckViewModel(application, showsService, userFacade);
  }
}
