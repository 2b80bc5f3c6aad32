/*
 * Writes a ViewModelProvider.Factory and a ConfigRepository directly into DashboardFragment's
 * fields, one static method each, with no null check; the fields must be visible to this package
 * and not final.
 */
package ralbenor.com.au.ralbenor.ui.home;

import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class DashboardFragment_MembersInjector {
  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigRepository(DashboardFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
