/*
 * Base activity that injects dependencies into FastCheckActivityV2 through an
 * ActivityComponentManager created on first use. The constructor registers a context-available
 * listener, so inject() runs as soon as the activity gets its context, ahead of the rest of
 * onCreate(). onCreate() then fetches the SavedStateHandleHolder, and onDestroy() clears it.
 * generatedComponent() goes through componentManager(), so every caller shares one manager.
 */
package ralbenor.com.au.ralbenor.ui.purchase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_FastCheckActivityV2 extends AppCompatActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile, so the unlocked first check in componentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Lock object guarding the one-time creation in componentManager().
   */
  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so any later inject() call does nothing.
   */
  private boolean injected = false;

  private SavedStateHandleHolder stateHolder;

  /**
   * Registering the listener in the constructor puts it in place before any lifecycle callback can
   * fire.
   */
  Hilt_FastCheckActivityV2() {
    super();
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
    // If the application is not an GeneratedComponentManagerHolder, stateHolder stays null and onDestroy() skips it.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      stateHolder = componentManager().getSavedStateHandleHolder();
      if (stateHolder.isInvalid()) {
        stateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Creates the component manager once, under a lock.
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
   * Called at most once, from componentManager(); subclasses may override it to supply a different
   * manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Hands the framework's default factory to Hilt's activity factory, whose result becomes this
   * activity's default view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FastCheckActivityV2_GeneratedInjector) generatedComponent()).injectFastCheckActivityV2((FastCheckActivityV2) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * super.onCreate() runs first because it dispatches the context listener, and so inject(),
   * before the state holder is fetched.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  /**
   * Clears the holder only when injectIfNeeded() set it.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (stateHolder != null) {
      stateHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
