/*
 * Builds a ConsentsManagementViewModel from two providers stored at construction. Each get() asks
 * both providers for a value, casts the results, and hands them to newInstance, which creates a
 * new view model on every call. newInstance can also be called directly with values already in
 * hand. A provider yielding the wrong type fails with a ClassCastException at the cast.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel;

import dagger.internal.Provider;

import android.content.SharedPreferences;

import ralbenor.com.au.ralbenor.facade.UserFacade;

public final class ConsentsManagementViewModel_Factory implements Provider {
  private Provider facadeProvider;

  private Provider preferencesProvider;

  public ConsentsManagementViewModel_Factory(Provider facadeProvider,
      Provider preferencesProvider) {
    this.facadeProvider = facadeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConsentsManagementViewModel get() {
    return newInstance((UserFacade) facadeProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static ConsentsManagementViewModel newInstance(UserFacade facade,
      SharedPreferences preferences) {
    return new ConsentsManagementViewModel(facade, preferences);
  }
}
