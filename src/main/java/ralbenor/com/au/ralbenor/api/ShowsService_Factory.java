package ralbenor.com.au.ralbenor.api;

import providers.Provider;

/**
 * Builds a new ShowsService on every get(), passing the provider's OkHttpFactory.
 */
public final class ShowsService_Factory implements Provider {
  private Provider factoryProvider;

  @Override
  public ShowsService get() {
    return newInstance((OkHttpFactory) factoryProvider.get());
  }

  public static ShowsService newInstance(OkHttpFactory factory) {
    return new ShowsService(factory);
  }
}
