/*
 * Supplies ConfigRepository objects: the public constructor keeps four providers, and get() reads
 * each one, casts the values to OkHttpFactory, AuthPersistence, ConfigDao and Language, and passes
 * them to newInstance in that order.
 */
package ralbenor.com.au.ralbenor.repository;

import dagger.internal.Provider;

import ralbenor.com.au.ralbenor.api.Language;
import ralbenor.com.au.ralbenor.api.OkHttpFactory;
import ralbenor.com.au.ralbenor.persistence.AuthPersistence;
import ralbenor.com.au.ralbenor.persistence.ConfigDao;

public final class ConfigRepository_Factory implements Provider {
  private Provider factoryProvider;

  private Provider authProvider;

  private Provider daoProvider;

  private Provider languageProvider;

  public ConfigRepository_Factory(Provider factoryProvider, Provider authProvider,
      Provider daoProvider, Provider languageProvider) {
    this.factoryProvider = factoryProvider;
    this.authProvider = authProvider;
    this.daoProvider = daoProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public ConfigRepository get() {
    return newInstance((OkHttpFactory) factoryProvider.get(), (AuthPersistence) authProvider.get(),
        (ConfigDao) daoProvider.get(), (Language) languageProvider.get());
  }

  /**
   * Usable with ready values, skipping the providers entirely; each call runs the ConfigRepository
   * constructor, so it never hands back an earlier instance.
   */
  public static ConfigRepository newInstance(OkHttpFactory factory, AuthPersistence auth,
      ConfigDao dao, Language language) {
    return new ConfigRepository(factory, auth, dao, language);
  }
}
