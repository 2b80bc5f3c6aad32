/*
 * Base activity that wires Hilt injection into InVenueActivity. The constructor registers a
 * listener so that inject() runs when the activity's context becomes available. inject() gets the
 * generated component from a lazily built ActivityComponentManager and hands the concrete activity
 * to InVenueActivity_GeneratedInjector. onCreate later takes the SavedStateHandleHolder from the
 * same manager, and onDestroy clears it.
 */
package ralbenor.com.au.ralbenor.ui.invenue;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_InVenueActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();

  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder componentManagerHolder;

  /**
   * Guards inject() so that member injection happens at most once per activity instance; nothing
   * resets it.
   */
  private boolean injected = false;

  Hilt_InVenueActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // Injection is tied to context availability, so fields are filled without the subclass calling
    // inject() itself.
    addOnContextAvailableListener(new OnContextAvailableListener(){@Override public void onContextAvailable(Context context){inject();}});
  }

  private void injectOnCreate() {
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      // The holder is fetched only when the application implements GeneratedComponentManagerHolder. Otherwise
      // componentManagerHolder stays null, and onDestroy skips it.
      componentManagerHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default ViewModel creation extras, so saved-state handles
      // can be built for this activity.
      if (componentManagerHolder.isInvalid()) {
        componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field means createComponentManager runs at most once,
    // even if generatedComponent() is called from several threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(/* activity= */ this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated or nested call to inject() returns
      // without injecting again.
      injected = true;
      ((InVenueActivity_GeneratedInjector) generatedComponent()).injectInVenueActivity((InVenueActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentManagerHolder != null) {
      componentManagerHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
