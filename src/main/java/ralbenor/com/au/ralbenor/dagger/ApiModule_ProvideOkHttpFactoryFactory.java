/*
 * Builds the OkHttpFactory that the ConfigRepository, GeofenceRepository, UserService,
 * FastCheckService and ShowsService factories take as input. On each get() it reads five inputs
 * from its providers (Application, AuthPersistence, UserDetailsPersistence, ConfigDatabase and
 * Language) and passes them with the held ApiModule to provideOkHttpFactory. None of its inputs is
 * a repository, so it sits below ConfigRepository in the chain of dependencies.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.api.Language;
import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.persistence.AuthPersistence;
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase;
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence;

public final class ApiModule_ProvideOkHttpFactoryFactory implements Provider {
  private ApiModule module;

  private Provider applicationProvider;

  private Provider authPersistenceProvider;

  private Provider userDetailsPersistenceProvider;

  private Provider configDatabaseProvider;

  private Provider languageProvider;

  /**
   * Providers are stored by position. If two are swapped, the error shows up only as a
   * ClassCastException at the matching cast in get().
   */
  public ApiModule_ProvideOkHttpFactoryFactory(ApiModule module, Provider applicationProvider,
      Provider authPersistenceProvider, Provider userDetailsPersistenceProvider,
      Provider configDatabaseProvider, Provider languageProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authPersistenceProvider = authPersistenceProvider;
    this.userDetailsPersistenceProvider = userDetailsPersistenceProvider;
    this.configDatabaseProvider = configDatabaseProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public OkHttpFactory get() {
    return provideOkHttpFactory(module, (Application) applicationProvider.get(), (AuthPersistence) authPersistenceProvider.get(), (UserDetailsPersistence) userDetailsPersistenceProvider.get(), (ConfigDatabase) configDatabaseProvider.get(), (Language) languageProvider.get());
  }

  public static OkHttpFactory provideOkHttpFactory(ApiModule instance, Application application,
      AuthPersistence authPersistence, UserDetailsPersistence userDetailsPersistence,
      ConfigDatabase configDatabase, Language language) {
    // A null from the module throws NullPointerException.
    return (OkHttpFactory) Preconditions.checkNotNullFromProvides(instance.provideOkHttpFactory(application, authPersistence, userDetailsPersistence, configDatabase, language));
  }
}
