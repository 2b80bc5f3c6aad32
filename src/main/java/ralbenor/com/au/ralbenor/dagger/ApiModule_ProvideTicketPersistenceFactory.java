/*
 * Returns the TicketPersistence that the held ApiModule builds from the Application its provider
 * yields, calling the module again on every get().
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.app.Application;

import ralbenor.com.au.ralbenor.persistence.TicketPersistence;

public final class ApiModule_ProvideTicketPersistenceFactory implements Provider {
  /**
   * Given from outside, not created here; every call goes through this one module object.
   */
  private ApiModule module;

  private Provider applicationProvider;

  public ApiModule_ProvideTicketPersistenceFactory(ApiModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TicketPersistence get() {
    return provideTicketPersistence(module, (Application) applicationProvider.get());
  }

  public static TicketPersistence provideTicketPersistence(ApiModule instance,
      Application application) {
    // A null from the module throws NullPointerException here.
    return (TicketPersistence) Preconditions.checkNotNullFromProvides(instance.provideTicketPersistence(application));
  }
}
