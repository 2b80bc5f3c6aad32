/*
 * Supplies the IUserService interface type, which the held ApiModule builds from the Application
 * and the OkHttpFactory that its two providers yield.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.api.IUserService;
import ralbenor.com.au.ralbenor.api.OkHttpFactory;

public final class ApiModule_ProvideUserServiceFactory implements Provider {
  private ApiModule module;

  private Provider applicationProvider;

  private Provider okHttpFactoryProvider;

  public ApiModule_ProvideUserServiceFactory(ApiModule module, Provider applicationProvider,
      Provider okHttpFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpFactoryProvider = okHttpFactoryProvider;
  }

  @Override
  public IUserService get() {
    // The Application is read before the OkHttpFactory, and so before any persistence, database or
    // language providers that the OkHttpFactory provider reads in turn.
    return provideUserService(module, (Application) applicationProvider.get(), (OkHttpFactory) okHttpFactoryProvider.get());
  }

  public static IUserService provideUserService(ApiModule instance, Application application,
      OkHttpFactory okHttpFactory) {
    // A null from the module throws NullPointerException.
    return (IUserService) Preconditions.checkNotNullFromProvides(instance.provideUserService(application, okHttpFactory));
  }
}
