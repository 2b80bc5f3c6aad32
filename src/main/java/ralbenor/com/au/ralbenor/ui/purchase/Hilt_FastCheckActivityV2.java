package ralbenor.com.au.ralbenor.ui.purchase;

import Kf.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_FastCheckActivityV2 extends AppCompatActivity
    implements Mf.b_2 {

  /**
   * Volatile, so the unlocked first check in getComponentManager() sees a fully built manager.
   */
  private volatile Kf.a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes inject() run only once, even if the context listener fires again.
   */
  private boolean injected = false;

  private g_2 stateHolder;

  Hilt_FastCheckActivityV2() {
    super();
    // Registered in the constructor so inject() runs as soon as a context is available, which
    // happens during super.onCreate().
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Takes the holder from the component manager and, when it asks for them,
   * hands it the default ViewModel creation extras.
   */
  private void injectIfNeeded() {
    // If the application is not an Mf.b_2, stateHolder stays null and onDestroy() skips it.
    if (getApplication() instanceof Mf.b_2) {
      stateHolder = getComponentManager().b();
      if (stateHolder.b()) {
        stateHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Creates the component manager once, under a lock.
   */
  public final Kf.a_2 getComponentManager() {
    // Double-checked: the lock is taken only while the manager is still null.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected Kf.a_2 createComponentManager() {
    return new Kf.a_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FastCheckActivityV2_GeneratedInjector) v()).inject((FastCheckActivityV2) Mf.d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null when onCreate() did not set the holder.
    if (stateHolder != null) {
      stateHolder.a();
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
