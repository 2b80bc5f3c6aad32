package ralbenor.com.au.ralbenor.ui.purchase;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ralbenor.com.au.ralbenor.ui.RalbenorActivity;

/**
 * Base class for FastCheckActivity. Fields are injected from the context-available callback
 * registered in the constructor, so they are set before subclass code that runs after
 * super.onCreate.
 */
public abstract class Hilt_FastCheckActivity<B extends ViewBinding> extends RalbenorActivity<B> implements GeneratedComponentManagerHolder {
  // Generated Component
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards the one-time creation in componentManager. The field is volatile so the unlocked
   * first read sees a fully built manager.
   */
  private final Object componentLock = new Object();

  private SavedStateHandleHolder viewModelManager;

  /**
   * Set before the injector call, so later context callbacks never inject a second time.
   */
  private boolean injected = false;

  Hilt_FastCheckActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Runs only when the Application implements GeneratedComponentManagerHolder. Otherwise viewModelManager stays null and
   * onDestroy skips it.
   */
  private void initViewModelManager() {
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      viewModelManager = componentManager().getSavedStateHandleHolder();
      if (viewModelManager.isInvalid()) {
        viewModelManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking: at most one manager exists per activity, even with concurrent callers.
   */
  public final ActivityComponentManager componentManager() {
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The injector cast requires generatedComponent() to return a FastCheckActivity_GeneratedInjector, and the
   * argument cast requires a FastCheckActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FastCheckActivity_GeneratedInjector) generatedComponent()).injectFastCheckActivity((FastCheckActivity) UnsafeCasts.unsafeCast(this));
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
    // Null when initViewModelManager skipped its GeneratedComponentManagerHolder branch.
    if (viewModelManager != null) {
      viewModelManager.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
