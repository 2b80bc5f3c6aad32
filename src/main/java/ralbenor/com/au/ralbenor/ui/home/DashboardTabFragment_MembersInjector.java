/*
 * Assigns a ViewModelProvider.Factory and a ConfigRepository straight into DashboardTabFragment's
 * fields, one static method per field; null is stored as given, and the fields must be
 * package-visible and not final.
 */
package ralbenor.com.au.ralbenor.ui.home;

import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class DashboardTabFragment_MembersInjector {
  public static void injectViewModelFactory(DashboardTabFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigRepository(DashboardTabFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
