package ralbenor.com.au.ralbenor.services;

import Kf.h_2;

import Mf.b_2;
import Mf.d_2;

import androidx.core.app.JobIntentService;

public abstract class Hilt_GeofenceTransitionsJobIntentService extends JobIntentService implements
    b_2 {
  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built object
   * to other threads.
   */
  private volatile h_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public final h_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected h_2 createComponentManager() {
    return new h_2(this);
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }

  @Override
  public void onCreate() {
    // Fields are filled before the JobIntentService onCreate runs, so superclass setup already
    // sees them.
    inject();
    super.onCreate();
  }

  protected void inject() {
    // The flag makes later calls a no-op, so fields are assigned at most once per instance.
    if (!injected) {
      injected = true;
      ((GeofenceTransitionsJobIntentService_GeneratedInjector) v()).injectGeofenceTransitionsJobIntentService((GeofenceTransitionsJobIntentService) d_2.a(this));
    }
  }
}
