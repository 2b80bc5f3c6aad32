/*
 * Turns the Application from its provider into an AuthPersistence by calling
 * provideAuthPersistence on the ApiModule it was given.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.persistence.AuthPersistence;

public final class ApiModule_ProvideAuthPersistenceFactory implements Provider {
  /**
   * The module is passed in, not created here, so every call runs against that one instance.
   */
  private ApiModule module;

  private Provider applicationProvider;

  public ApiModule_ProvideAuthPersistenceFactory(ApiModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthPersistence get() {
    return provideAuthPersistence(module, (Application) applicationProvider.get());
  }

  public static AuthPersistence provideAuthPersistence(ApiModule instance,
      Application application) {
    // A null result from the module throws NullPointerException here.
    return (AuthPersistence) Preconditions.checkNotNullFromProvides(instance.provideAuthPersistence(application));
  }
}
