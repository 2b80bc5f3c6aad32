/*
 * Builds a ConfigRepository through ApiModule from four inputs: an OkHttpFactory, an
 * AuthPersistence, a ConfigDatabase and a Language, each read from its own provider on every
 * get(). ApiModule builds the OkHttpFactory input itself from the same kinds of persistence,
 * database and language objects.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.api.Language;
import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.persistence.AuthPersistence;
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase;
import ralbenor.com.au.ralbenor.repository.ConfigRepository;

public final class ApiModule_ProvideConfigRepository$app_ralbenorLiveReleaseFactory implements Provider {
  private ApiModule module;

  private Provider okHttpFactoryProvider;

  private Provider authPersistenceProvider;

  private Provider configDatabaseProvider;

  private Provider languageProvider;

  /**
   * Each parameter is stored in the field of the same name. Providers passed in the wrong order
   * would only fail later, at the casts in get().
   */
  public ApiModule_ProvideConfigRepository$app_ralbenorLiveReleaseFactory(ApiModule module,
      Provider okHttpFactoryProvider, Provider authPersistenceProvider,
      Provider configDatabaseProvider, Provider languageProvider) {
    this.module = module;
    this.okHttpFactoryProvider = okHttpFactoryProvider;
    this.authPersistenceProvider = authPersistenceProvider;
    this.configDatabaseProvider = configDatabaseProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public ConfigRepository get() {
    // Arguments evaluate left to right, so the OkHttpFactory provider is read first and the
    // Language provider last.
    return provideConfigRepository(module, (OkHttpFactory) okHttpFactoryProvider.get(), (AuthPersistence) authPersistenceProvider.get(), (ConfigDatabase) configDatabaseProvider.get(), (Language) languageProvider.get());
  }

  public static ConfigRepository provideConfigRepository(ApiModule instance,
      OkHttpFactory okHttpFactory, AuthPersistence authPersistence, ConfigDatabase configDatabase,
      Language language) {
    return (ConfigRepository) Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(okHttpFactory, authPersistence, configDatabase, language));
  }
}
