/*
 * Builds a new BrazeContentCardManager on each get() from an Activity and a ConfigRepository, read
 * from its two providers in that order.
 */
package ralbenor.com.au.ralbenor.braze;

import dagger.internal.Provider;

import android.app.Activity;

import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class BrazeContentCardManager_Factory implements Provider {
  /**
   * Must yield an Activity; the value is cast, so any other type throws ClassCastException in
   * get().
   */
  private Provider activityProvider;

  private Provider repositoryProvider;

  public BrazeContentCardManager_Factory(Provider activityProvider, Provider repositoryProvider) {
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrazeContentCardManager get() {
    return newInstance((Activity) activityProvider.get(), (ConfigRepository) repositoryProvider.get());
  }

  public static BrazeContentCardManager newInstance(Activity activity,
      ConfigRepository repository) {
    return new BrazeContentCardManager(activity, repository);
  }
}
