/*
 * Base class for GeofenceTransitionsJobIntentService that fills in its dependencies before the
 * service starts. onCreate calls inject before super.onCreate; inject fetches the component from a
 * lazily built ServiceComponentManager, casts it to
 * GeofenceTransitionsJobIntentService_GeneratedInjector and passes this instance to it, at most
 * once.
 */
package ralbenor.com.au.ralbenor.services;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.core.app.JobIntentService;

public abstract class Hilt_GeofenceTransitionsJobIntentService extends JobIntentService implements
    GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second check under componentLock stops two threads from each creating one.
   */
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((GeofenceTransitionsJobIntentService_GeneratedInjector) generatedComponent()).injectGeofenceTransitionsJobIntentService((GeofenceTransitionsJobIntentService) UnsafeCasts.unsafeCast(this));
    }
  }
}
