/*
 * Provides the value of KeyModule.provide, which is always true. get() boxes it as a Boolean,
 * while provideEnabled returns the primitive for callers that bypass the provider.
 */
package ralbenor.com.au.ralbenor.ui.shows.viewmodel;

import dagger.internal.Provider;

public final class ShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return ShowDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
