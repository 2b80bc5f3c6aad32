/*
 * Asks the held ApiModule for a ConfigDatabase built from the Application its provider yields,
 * calling the module again on every get().
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.persistence.ConfigDatabase;

public final class ApiModule_ProvideConfigDatabase$app_ralbenorLiveReleaseFactory implements Provider {
  private ApiModule module;

  /**
   * Must yield an Application; any other type fails the cast with ClassCastException.
   */
  private Provider applicationProvider;

  public ApiModule_ProvideConfigDatabase$app_ralbenorLiveReleaseFactory(ApiModule module,
      Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConfigDatabase get() {
    return provideConfigDatabase(module, (Application) applicationProvider.get());
  }

  public static ConfigDatabase provideConfigDatabase(ApiModule instance, Application application) {
    // A null from provideConfigDatabase becomes a NullPointerException here instead of a null
    // dependency.
    return (ConfigDatabase) Preconditions.checkNotNullFromProvides(instance.provideConfigDatabase(application));
  }
}
