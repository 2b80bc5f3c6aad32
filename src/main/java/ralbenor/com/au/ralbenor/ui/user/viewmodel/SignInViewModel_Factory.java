package ralbenor.com.au.ralbenor.ui.user.viewmodel;

import Nf.d_2;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.api.ShowsService;
import ralbenor.com.au.ralbenor.facade.UserFacade;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class SignInViewModel_Factory implements d_2 {
  private d_2 serviceProvider;

  private d_2 repositoryProvider;

  private d_2 facadeProvider;

  private d_2 persistenceProvider;

  private d_2 preferencesProvider;

  @Override
  public SignInViewModel get() {
    // Each call fetches all five dependencies again and builds a new SignInViewModel. The cast
    // order must match newInstance's parameter order, and a value of the wrong type throws
    // ClassCastException.
    return newInstance((ShowsService) serviceProvider.get(), (ConfigRepository) repositoryProvider.get(), (UserFacade) facadeProvider.get(), (UserDetailsPersistence) persistenceProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static SignInViewModel newInstance(ShowsService service, ConfigRepository repository,
      UserFacade facade, UserDetailsPersistence persistence, SharedPreferences preferences) {
    return new SignInViewModel(service, repository, facade, persistence, preferences);
  }
}
