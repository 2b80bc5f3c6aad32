package ralbenor.com.au.ralbenor.api;

import actions.VoidAction;

import providers.Provider;

import ralbenor.com.au.ralbenor.persistence.AuthPersistence;

/**
 * Supplies RalbenorAuthenticator. The second provider is the one that becomes the refresh
 * callback.
 */
public final class RalbenorAuthenticator_Factory implements Provider {
  private Provider persistenceProvider;

  private Provider dependencyProvider;

  @Override
  public RalbenorAuthenticator get() {
    return newInstance((AuthPersistence) persistenceProvider.get(), (VoidAction) dependencyProvider.get());
  }

  /**
   * Argument order matters: persistence first, then the callback that runs on token refresh.
   */
  public static RalbenorAuthenticator newInstance(AuthPersistence persistence,
      VoidAction refreshTokenCallback) {
    return new RalbenorAuthenticator(persistence, refreshTokenCallback);
  }
}
