/*
 * Returns the SharedPreferences that the held ApiModule supplies for the Application its provider
 * yields, on each get().
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;
import android.content.SharedPreferences;

public final class ApiModule_ProvideSharedPreferencesFactory implements Provider {
  private ApiModule module;

  /**
   * Cast to Application in get(); a provider of any other type fails there with
   * ClassCastException.
   */
  private Provider applicationProvider;

  public ApiModule_ProvideSharedPreferencesFactory(ApiModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, (Application) applicationProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(ApiModule instance,
      Application application) {
    // A null from provideSharedPreferences throws NullPointerException.
    return (SharedPreferences) Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
