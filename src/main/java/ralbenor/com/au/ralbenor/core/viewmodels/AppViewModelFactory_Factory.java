/*
 * Builds a new AppViewModelFactory on each get() around the Map its provider yields.
 */
package ralbenor.com.au.ralbenor.core.viewmodels;

import dagger.internal.Provider;

import java.util.Map;

public final class AppViewModelFactory_Factory implements Provider {
  private Provider mapProvider;

  private AppViewModelFactory_Factory(Provider mapProvider) {
    this.mapProvider = mapProvider;
  }

  public static AppViewModelFactory_Factory create(Provider mapProvider) {
    return new AppViewModelFactory_Factory(mapProvider);
  }

  @Override
  public AppViewModelFactory get() {
    // Raw cast: at runtime only the Map type is checked, not its key or value types.
    return newInstance((Map) mapProvider.get());
  }

  public static AppViewModelFactory newInstance(Map map) {
    return new AppViewModelFactory(map);
  }
}
