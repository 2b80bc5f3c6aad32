/*
 * Builds a new FastCheckService on each get() from the OkHttpFactory that the held provider
 * yields. There is no create(), so it is made through its public constructor.
 */
package ralbenor.com.au.ralbenor.api;

import dagger.internal.Provider;

public final class FastCheckService_Factory implements Provider {
  private Provider factoryProvider;

  public FastCheckService_Factory(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FastCheckService get() {
    return newInstance((OkHttpFactory) factoryProvider.get());
  }

  public static FastCheckService newInstance(OkHttpFactory factory) {
    return new FastCheckService(factory);
  }
}
