/*
 * Base fragment that injects TicketsFragmentV2 through Hilt. Both onAttach overloads build a
 * context wrapper once in initInjection() and then call inject(). inject() casts the component of
 * the lazily created FragmentComponentManager to TicketsFragmentV2_GeneratedInjector. getContext()
 * returns that wrapper instead of the raw context, and layout inflaters are cloned around a
 * wrapper as well.
 */
package ralbenor.com.au.ralbenor.ui.tickets;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_TicketsFragmentV2 extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Read when the wrapper is built; when true, getContext() keeps returning the wrapper after the
   * raw context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * volatile is required so the double-checked locking in componentManager publishes a fully
   * built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TicketsFragmentV2() {}

  /**
   * Fragment.onAttach(Context) calls this overload when there is a host activity, so one attach
   * runs initInjection and inject twice; the contextWrapper and injected checks make the second
   * pass do nothing.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A wrapper from an earlier attach must belong to this same activity, or the state check
    // fails.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initInjection();
    inject();
  }

  private void initInjection() {
    if (contextWrapper == null) {
      // Uses super.getContext() because this class's getContext() calls initInjection and returns
      // contextWrapper, which is still null at this point.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsFragmentV2_GeneratedInjector) generatedComponent()).injectTicketsFragmentV2((TicketsFragmentV2) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily created with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the fix on (flag false) this returns
    // null, and with it off it returns the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initInjection();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initInjection();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
