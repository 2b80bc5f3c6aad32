/*
 * Prepares SignInFragment for Hilt injection, on top of RalbenorFragment. On attach it wraps the
 * host context one time, obtains the component from a lazily built FragmentComponentManager, and
 * injects the fragment through SignInFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater expose wrappers tied to this fragment. getDefaultViewModelProviderFactory
 * passes ViewModel creation through Hilt's fragment factory. The componentContext and injected
 * fields make setup and injection happen once per instance, and onAttach(Activity) rejects
 * attaching to a different activity.
 */
package ralbenor.com.au.ralbenor.ui.user;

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

public abstract class Hilt_SignInFragment<B extends ViewBinding> extends RalbenorFragment<B> implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by componentManager(). It is volatile so the fast path outside the lock sees a
   * complete reference.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Null until the first initContext call and kept afterwards, so the same wrapper is always
   * returned.
   */
  private ContextWrapper componentContext;

  /**
   * False before initContext, so getContext returns null until the fragment attaches.
   */
  private boolean parentContextFlag;

  /**
   * Lets both onAttach overloads call inject while injection runs once.
   */
  private boolean injected = false;

  // Creates the component context once, on first use.
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      parentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the host context gone and the flag false, this returns null rather than the old
    // wrapper.
    if (super.getContext() == null && !parentContextFlag) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Comes first since initContext reads super.getContext(), which is set by this call.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper tied to this fragment, so views inflated through it see
    // the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check under the lock prevents two threads from building two managers.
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

  // Injects the fragment's members only once.
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so an injection that throws is not repeated on a later
      // attach.
      injected = true;
      ((SignInFragment_GeneratedInjector) generatedComponent()).injectSignInFragment((SignInFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext(). Null means this is the first attach; otherwise the attaching
    // activity must be FragmentComponentManager.findActivity of it.
    ContextWrapper contextWrapper = componentContext;
    // Throws with this message when the wrapper from an earlier attach points to a different
    // activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
