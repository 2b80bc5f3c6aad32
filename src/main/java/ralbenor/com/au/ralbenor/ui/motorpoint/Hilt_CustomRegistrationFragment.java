/*
 * Generic base fragment that adds Hilt injection to CustomRegistrationFragment and passes its
 * ViewBinding type B through to RalbenorFragment. Attaching wraps the host context once and then
 * injects once via CustomRegistrationFragment_GeneratedInjector, with the component taken from a
 * FragmentComponentManager that is created on first use. getContext, the layout inflater and the
 * ViewModel factory all route through Hilt's wrappers.
 */
package ralbenor.com.au.ralbenor.ui.motorpoint;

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

public abstract class Hilt_CustomRegistrationFragment<B extends ViewBinding> extends RalbenorFragment<B> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Comes from FragmentGetContextFix. When true, getContext still returns the wrapper after the
   * fragment is detached.
   */
  private boolean hasInjectedContext;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // For example, once detached super.getContext() is null: this returns null when
    // hasInjectedContext is false, and the earlier wrapper when it is true.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    // Runs once per instance because the wrapper is never reset here; every later call, including
    // the second onAttach overload, reuses it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the manager under componentLock; the volatile field lets the unlocked first
   * check see a fully built manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void inject() {
    if (!injected) {
      // Setting the flag first means the later onAttach overload, or any repeat call, skips
      // injection.
      injected = true;
      ((CustomRegistrationFragment_GeneratedInjector) this.generatedComponent()).injectCustomRegistrationFragment((CustomRegistrationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater =  super.onGetLayoutInflater(bundle);
    // The clone carries the context from FragmentComponentManager.createContextWrapper. The inflater returned by super is not modified.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Rejects re-attachment to a different activity: when a wrapper already exists, it must
    // resolve to the same activity being attached now.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
