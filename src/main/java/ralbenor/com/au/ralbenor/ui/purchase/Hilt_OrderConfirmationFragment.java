/*
 * Base class for OrderConfirmationFragment that hooks Hilt injection into the fragment lifecycle.
 * Each onAttach overload first wraps the host context once in a FragmentComponentManager
 * ContextWrapper, then calls inject(), which gets the component lazily through componentManager()
 * and passes it this fragment. getContext() and onGetLayoutInflater hand out wrapped contexts
 * instead of the host's, and DefaultViewModelFactories wraps the default ViewModel factory. The
 * null check in initializeContext and the injected flag stop repeated attaches from redoing either
 * step.
 */
package ralbenor.com.au.ralbenor.ui.purchase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import ralbenor.com.au.ralbenor.ui.RalbenorFragment;

public abstract class Hilt_OrderConfirmationFragment <B extends ViewBinding> extends RalbenorFragment<B> implements GeneratedComponentManagerHolder {
  // Generated Component
  private ContextWrapper componentContext;

  /**
   * Set together with the wrapper; when true, getContext keeps returning the wrapper even after
   * the host context becomes null.
   */
  private boolean hasSuperContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The body runs only while componentContext is null, so the first host context seen is kept, and
   * onAttach(Activity) later compares against it.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasSuperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, super.getContext() is null and hasSuperContext is still false, so
    // null is returned.
    if (super.getContext() == null && !hasSuperContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager exists, the volatile read skips the lock, and the
    // second check stops two racing threads from each building one.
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
    // The flag is set before the call, so a second attach never injects twice, and a failed
    // injection is not retried.
    if (!injected) {
      injected = true;
      ((OrderConfirmationFragment_GeneratedInjector) generatedComponent()).injectOrderConfirmationFragment((OrderConfirmationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Passes Preconditions.checkState when there is no stored wrapper or FragmentComponentManager.findActivity of it equals this
   * activity. A reattach to a different activity gives the retained-fragment message.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach comes first so that super.getContext() is non-null when initializeContext
    // wraps it.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation in this fragment uses the context from FragmentComponentManager.createContextWrapper rather than the
    // host's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
