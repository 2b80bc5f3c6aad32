package ralbenor.com.au.ralbenor.ui.purchase;

import Kf.h_2;

import Mf.d_2;

import i5.i_2;

public abstract class Hilt_RalbenorDropInService extends i_2
    implements Mf.b_2 {

  /**
   * Volatile, so the unlocked null check reads a fully built manager.
   */
  private volatile h_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Creates the component manager once, under a lock.
   */
  public final h_2 getComponentManager() {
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

  protected void inject() {
    // A repeated inject() call does nothing.
    if (!injected) {
      injected = true;
      ((RalbenorDropInService_GeneratedInjector) v()).inject((RalbenorDropInService) d_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first so the fields are already set when super.onCreate() runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
