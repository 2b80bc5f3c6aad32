/*
 * Base class for ReviewOrderFragment that performs Hilt field injection when the fragment
 * attaches. Attaching wraps the host context once in a FragmentComponentManager context wrapper.
 * Then inject() asks the lazily created component manager for its component, casts it to
 * ReviewOrderFragment_GeneratedInjector and passes this fragment in. The same wrapper backs
 * getContext(), the layout inflater gets its own wrapper, and DefaultViewModelFactories decorates
 * the default ViewModel factory.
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

public abstract class Hilt_ReviewOrderFragment <B extends ViewBinding> extends RalbenorFragment<B> implements GeneratedComponentManagerHolder {
  // Generated Component
  private ContextWrapper componentContext;

  /**
   * Read only by getContext; it is what lets the wrapper still be returned after
   * super.getContext() has gone null.
   */
  private boolean hasSuperContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeContext() {
    // The guard keeps the first wrapper for the fragment's life, so a second attach cannot replace
    // it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasSuperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null rather than building a wrapper around a null host context.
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
    // The lock is taken only while the manager is unset, and the inner re-check ensures a single
    // manager when threads race.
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
    // Marking first means a later attach, or a call after the injector threw, skips injection.
    if (!injected) {
      injected = true;
      ((ReviewOrderFragment_GeneratedInjector) generatedComponent()).injectReviewOrderFragment((ReviewOrderFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Passes Preconditions.c whether the stored wrapper is absent or matches this activity, so a retained
   * fragment moved to a new activity is reported.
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
    // Same sequence as the Activity overload, minus the check against a changed activity.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a fresh wrapper around the inflater, unlike getContext, which reuses
    // componentContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
