package ralbenor.com.au.ralbenor.app;

import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.dagger.AppWorkerFactory;

/**
 * Writes straight into RalbenorApp's fields, so both fields must stay visible to this package.
 */
public final class RalbenorApp_MembersInjector {
  /**
   * Plain assignment with no null check. Whatever is passed, null included, is stored.
   */
  public static void injectViewModelFactory(RalbenorApp instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectWorkerFactory(RalbenorApp instance, AppWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
