package ralbenor.com.au.ralbenor.ui.purchase;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

import i5.b_2;
import i5.d_2;

import ralbenor.com.au.ralbenor.ui.RalbenorActivity;

/**
 * Base class for FastCheckActivity. Fields are injected from the context-available callback
 * registered in the constructor, so they are set before subclass code that runs after
 * super.onCreate.
 */
public abstract class Hilt_FastCheckActivity<B extends n0.a_2> extends RalbenorActivity<B> implements b_2 {
  // Generated Component
  private volatile a_2 componentManager;

  /**
   * Guards the one-time creation in getComponentManager. The field is volatile so the unlocked
   * first read sees a fully built manager.
   */
  private final Object componentLock = new Object();

  private g_2 viewModelManager;

  /**
   * Set before the injector call, so later context callbacks never inject a second time.
   */
  private boolean injected = false;

  Hilt_FastCheckActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    this.addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Runs only when the Application implements b_2. Otherwise viewModelManager stays null and
   * onDestroy skips it.
   */
  private void initViewModelManager() {
    if (getApplication() instanceof b_2) {
      viewModelManager = getComponentManager().b();
      if (viewModelManager.b()) {
        viewModelManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking: at most one manager exists per activity, even with concurrent callers.
   */
  public final a_2 getComponentManager() {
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
   * Creates a new component manager to be stored in this activity.
   */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  /**
   * The injector cast requires t() to return a FastCheckActivity_GeneratedInjector, and the
   * argument cast requires a FastCheckActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FastCheckActivity_GeneratedInjector) t()).inject((FastCheckActivity) d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Called after super.onCreate, by which point the context callback has already run inject().
    initViewModelManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initViewModelManager skipped its b_2 branch.
    if (viewModelManager != null) {
      viewModelManager.a();
    }
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }
}
