/*
 * Gives RalbenorWebActivity, through its superclass chain, a Hilt activity component and member
 * injection. The constructor registers a context-available listener that calls inject. inject
 * casts the lazily created component to RalbenorWebActivity_GeneratedInjector and passes the
 * activity, once per instance. After super.onCreate, the saved-state holder from the component
 * manager gets this activity's ViewModel creation extras when it reports itself invalid, and
 * onDestroy clears it. The default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package ralbenor.com.au.ralbenor.ui.webview;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.ui.RalbenorActivity;

public abstract class Hilt_RalbenorWebActivity<B extends ViewBinding> extends RalbenorActivity<B> implements
    GeneratedComponentManagerHolder {
  /**
   * Checked twice, before and inside the lock on componentLock, so at most one manager is built
   * per activity even under concurrent calls.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stays null unless the application implements GeneratedComponentManagerHolder. onDestroy checks for that.
   */
  private SavedStateHandleHolder lifecycleHelper;

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. The listener is registered
   * here, before any lifecycle callback can run.
   */
  Hilt_RalbenorWebActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is tied to the moment the activity's context becomes available; the injected flag
    // keeps any later dispatch from injecting again.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void setupSavedStateHandles() {
    // Skipped when the application does not implement GeneratedComponentManagerHolder, leaving lifecycleHelper null.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      lifecycleHelper = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid; a holder that already carries extras
      // keeps them.
      if (lifecycleHelper.isInvalid()) {
        lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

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
   * Creates the component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleHelper != null) {
      lifecycleHelper.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      // Marked before the injector call, so re-entry or a repeated listener call skips injection.
      injected = true;
      ((RalbenorWebActivity_GeneratedInjector) generatedComponent()).injectRalbenorWebActivity((RalbenorWebActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
