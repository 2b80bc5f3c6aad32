/*
 * Builds a new AppWorkerFactory on each get() around the Map its provider yields.
 * RalbenorApp_MembersInjector takes an AppWorkerFactory to set the app's workerFactory field.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Provider;

import java.util.Map;

public final class AppWorkerFactory_Factory implements Provider {
  private Provider mapProvider;

  public AppWorkerFactory_Factory(Provider mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public AppWorkerFactory get() {
    return newInstance((Map) mapProvider.get());
  }

  public static AppWorkerFactory newInstance(Map map) {
    return new AppWorkerFactory(map);
  }
}
