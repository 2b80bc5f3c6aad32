/*
 * Returns the UserDetailsPersistence that the held ApiModule makes from the Application its
 * provider yields. The OkHttpFactory factory takes this type as one of its inputs.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;

public final class ApiModule_ProvideUserDetailsPersistenceFactory implements Provider {
  private ApiModule module;

  /**
   * Must yield an Application, or get() throws ClassCastException at the cast.
   */
  private Provider applicationProvider;

  public ApiModule_ProvideUserDetailsPersistenceFactory(ApiModule module,
      Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserDetailsPersistence get() {
    return provideUserDetailsPersistence(module, (Application) applicationProvider.get());
  }

  public static UserDetailsPersistence provideUserDetailsPersistence(ApiModule instance,
      Application application) {
    // A null from provideUserDetailsPersistence throws NullPointerException here rather than being
    // injected.
    return (UserDetailsPersistence) Preconditions.checkNotNullFromProvides(instance.provideUserDetailsPersistence(application));
  }
}
