/*
 * Obtains a Language from the held ApiModule for the Application its provider yields. The
 * OkHttpFactory and ConfigRepository factories both take this Language as an input.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.api.Language;

public final class ApiModule_ProvideLanguageFactory implements Provider {
  private ApiModule module;

  private Provider applicationProvider;

  public ApiModule_ProvideLanguageFactory(ApiModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Language get() {
    return provideLanguage(module, (Application) applicationProvider.get());
  }

  public static Language provideLanguage(ApiModule instance, Application application) {
    // A null from provideLanguage throws NullPointerException here.
    return (Language) Preconditions.checkNotNullFromProvides(instance.provideLanguage(application));
  }
}
