/*
 * Generic base fragment for CustomViewUpdateProfileFragment that adds Hilt injection while
 * forwarding its ViewBinding type B to RalbenorFragment. On attach it builds a single context
 * wrapper and injects once through CustomViewUpdateProfileFragment_GeneratedInjector, using a
 * component from a lazily created FragmentComponentManager. Contexts, inflaters and the ViewModel
 * factory handed out later all go through Hilt's wrappers.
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

public abstract class Hilt_CustomViewUpdateProfileFragment<B extends ViewBinding> extends RalbenorFragment<B> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix; a true value makes getContext keep returning the wrapper
   * after detachment.
   */
  private boolean hasInjectedContext;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Example: with the fragment detached, super.getContext() is null, so this returns null unless
    // hasInjectedContext is true, in which case the old wrapper is returned.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    // The null check limits wrapper creation to the first attach; since nothing here clears it,
    // later calls reuse the first host's context.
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
   * The manager is created at most once, through double-checked locking on the volatile field.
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
      // Because the flag is set before the injector call, the second onAttach overload returns
      // without injecting again.
      injected = true;
      ((CustomViewUpdateProfileFragment_GeneratedInjector) this.generatedComponent()).injectCustomViewUpdateProfileFragment((CustomViewUpdateProfileFragment) UnsafeCasts.unsafeCast(this));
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
    // Inflation goes through a cloned inflater bound to the context from FragmentComponentManager.createContextWrapper, so the parent
    // inflater stays unchanged.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws with the message below if an existing wrapper belongs to a different activity from
    // the one being attached now.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
