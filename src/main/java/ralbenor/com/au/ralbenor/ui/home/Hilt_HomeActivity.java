package ralbenor.com.au.ralbenor.ui.home;

import Kf.g_2;

import Mf.b_2;
import Mf.d_2;

import O2.a_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.ui.RalbenorActivity;

public abstract class Hilt_HomeActivity<B extends a_2> extends RalbenorActivity<B> implements
    b_2 {
  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built object.
   */
  private volatile Kf.a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Stays null unless the application implements b_2. onDestroy checks for that.
   */
  private g_2 lifecycleHelper;

  private boolean injected = false;

  /**
   * Registering in the constructor means inject() fires once the activity's context is available,
   * during super.onCreate().
   */
  Hilt_HomeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void setupSavedStateHandles() {
    // Skipped when the application does not implement b_2, leaving lifecycleHelper null.
    if (getApplication() instanceof b_2) {
      lifecycleHelper = componentManager().b();
      if (lifecycleHelper.b()) {
        lifecycleHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final Kf.a_2 componentManager() {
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
   * Creates the component manager.
   */
  protected Kf.a_2 createComponentManager() {
    return new Kf.a_2(this);
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate(), so the context listener has already called inject().
    setupSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when setupSavedStateHandles() skipped assignment.
    if (lifecycleHelper != null) {
      lifecycleHelper.a();
    }
  }

  protected void inject() {
    // The flag keeps inject() to at most one field assignment per activity instance.
    if (!injected) {
      injected = true;
      ((HomeActivity_GeneratedInjector) v()).injectHomeActivity((HomeActivity) d_2.a(this));
    }
  }
}
