/*
 * Base DropInService that injects RalbenorDropInService's dependencies from a
 * ServiceComponentManager created once on first use. onCreate() injects before calling the
 * superclass, so the injected fields are set before DropInService's own onCreate() runs.
 */
package ralbenor.com.au.ralbenor.ui.purchase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import com.adyen.checkout.dropin.DropInService;

public abstract class Hilt_RalbenorDropInService extends DropInService
    implements GeneratedComponentManagerHolder {

  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject() so the injector runs at most once per service instance.
   */
  private boolean injected = false;

  /**
   * Creates the component manager once, under a lock.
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

  /**
   * Only called from componentManager(); subclasses may override it to supply another manager.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RalbenorDropInService_GeneratedInjector) generatedComponent()).injectRalbenorDropInService((RalbenorDropInService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  /**
   * Delegates to the component manager, creating it on the first call.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
