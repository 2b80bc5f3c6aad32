/*
 * Gives the profile fragment Hilt dependency injection by wrapping its context and lazily building
 * a component manager. On either onAttach overload, the fragment builds its wrapped context once
 * and then injects itself through the component. The injected flag keeps injection to a single run
 * per instance, even when both overloads fire. getContext and onGetLayoutInflater both hand out
 * wrapped contexts, so lookups and inflated views reach the fragment's component.
 * componentContext, the injected flag and the manager are state shared by these calls, and members
 * are only usable after onAttach has run.
 */
package ralbenor.com.au.ralbenor.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ralbenor.com.au.ralbenor.ui.RalbenorFragment;

public abstract class Hilt_ViewUpdateProfileFragment<B extends ViewBinding> extends RalbenorFragment<B> implements GeneratedComponentManager {
  /**
   * Wrapper around the host context. It is built on the first attach or getContext call and then
   * kept, and onAttach(Activity) checks later attaches against it.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Builds the wrapper and reads the fix flag only while componentContext is null, so repeat calls
   * from onAttach and getContext reuse the first results.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Once detached, the fragment reports no context unless the fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory so ViewModels requested from this fragment can be built
    // through Hilt, with the plain factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The superclass attach must run first, so that super.getContext() is set before the wrapper
    // is built from it.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated by this fragment resolve
    // against the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable hook; componentManager() calls it at most once to build the manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager, guarded by double-checked locking.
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

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a later attach skips this block; the cast assumes
      // this instance is a ViewUpdateProfileFragment.
      injected = true;
      ((ViewUpdateProfileFragment_GeneratedInjector) generatedComponent()).injectViewUpdateProfileFragment(UnsafeCasts.<ViewUpdateProfileFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first attach passes because the wrapper is still null. A later attach throws if its
    // activity differs from the one the wrapper found, as when a retained fragment meets a new
    // activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
