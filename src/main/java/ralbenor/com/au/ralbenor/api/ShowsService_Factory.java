/*
 * Builds a new ShowsService from the OkHttpFactory its provider yields, each time get() is called.
 */
package ralbenor.com.au.ralbenor.api;

import dagger.internal.Provider;

public final class ShowsService_Factory implements Provider {
  private Provider factoryProvider;

  /**
   * Private, so create() is the only way to get a factory from outside this class.
   */
  private ShowsService_Factory(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static ShowsService_Factory create(Provider factoryProvider) {
    return new ShowsService_Factory(factoryProvider);
  }

  @Override
  public ShowsService get() {
    return newInstance((OkHttpFactory) factoryProvider.get());
  }

  public static ShowsService newInstance(OkHttpFactory factory) {
    return new ShowsService(factory);
  }
}
