/*
 * Base class for DashboardTabFragment that hands its ViewBinding type B to RalbenorFragment and
 * fills its fields when it attaches. Each onAttach overload runs super, then initializeContext,
 * which creates the ContextWrapper a single time, then inject, which casts the component of the
 * lazily built FragmentComponentManager to DashboardTabFragment_GeneratedInjector and runs at most
 * once. getContext hands out the wrapper, not the host context.
 */
package ralbenor.com.au.ralbenor.ui.home;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.ui.RalbenorFragment;

public abstract class Hilt_DashboardTabFragment<B extends ViewBinding> extends RalbenorFragment<B> implements
    GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper after the host context becomes null.
   */
  private boolean contextReady;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: an unattached fragment has a null host context and contextReady false, so
    // getContext returns null instead of building a wrapper.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through the FragmentComponentManager.createContextWrapper context rather than the inflater's original one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager exists the volatile read avoids the lock, and the
    // second check inside it stops a duplicate manager.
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Set before injecting, so the second of the two onAttach overloads finds it true and returns
    // at once.
    if (!injected) {
      injected = true;
      ((DashboardTabFragment_GeneratedInjector) generatedComponent()).injectDashboardTabFragment((DashboardTabFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Example: reattaching to the same activity passes because findActivity of the stored wrapper
    // returns it; attaching to a different activity fails, because initializeContext would keep
    // the wrapper of the first.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
