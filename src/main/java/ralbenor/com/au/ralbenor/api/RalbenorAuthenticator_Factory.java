/*
 * Builds a new RalbenorAuthenticator on each get(), taking an AuthPersistence from one provider
 * and a Function0<Unit> from the other. create() and the public constructor produce the same
 * factory.
 */
package ralbenor.com.au.ralbenor.api;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ralbenor.com.au.ralbenor.persistence.AuthPersistence;

/**
 * Supplies RalbenorAuthenticator. The second provider is the one that becomes the refresh
 * callback.
 */
public final class RalbenorAuthenticator_Factory implements Provider {
  /**
   * Must yield an AuthPersistence; any other type fails the cast in get() with ClassCastException.
   */
  private Provider persistenceProvider;

  private Provider dependencyProvider;

  public RalbenorAuthenticator_Factory(Provider persistenceProvider, Provider dependencyProvider) {
    this.persistenceProvider = persistenceProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static RalbenorAuthenticator_Factory create(Provider persistenceProvider,
      Provider dependencyProvider) {
    return new RalbenorAuthenticator_Factory(persistenceProvider, dependencyProvider);
  }

  @Override
  public RalbenorAuthenticator get() {
    // Arguments evaluate left to right, so persistence is read first, and each provider is read
    // once per call.
    return newInstance((AuthPersistence) persistenceProvider.get(), (Function0<Unit>) dependencyProvider.get());
  }

  public static RalbenorAuthenticator newInstance(AuthPersistence persistence,
      Function0<Unit> refreshTokenCallback) {
    return new RalbenorAuthenticator(persistence, refreshTokenCallback);
  }
}
