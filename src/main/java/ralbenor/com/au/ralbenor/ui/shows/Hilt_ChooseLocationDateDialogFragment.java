/*
 * Hilt dependency injection for ChooseLocationDateDialogFragment. When the fragment is attached,
 * the host context is wrapped through FragmentComponentManager, and then the fragment is injected
 * once by casting the component to ChooseLocationDateDialogFragment_GeneratedInjector. The
 * component manager is built lazily and is shared by generatedComponent and inject. getContext and
 * the layout inflater both hand out the wrapped context, so lookups made through them go through
 * the fragment's component.
 */
package ralbenor.com.au.ralbenor.ui.shows;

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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ChooseLocationDateDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Taken from the FragmentGetContextFix flag when the wrapper is built. When true, getContext
   * keeps returning the wrapper even after super.getContext() turns null.
   */
  private boolean hasInjectedContext;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  Hilt_ChooseLocationDateDialogFragment() {
  }

  @Override
  public Context getContext() {
    // There is no host context before attach, or after detach while the flag is off. In that case
    // the method returns null instead of building a wrapper around a null context.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    // The wrapper is built only once. A later attach to another activity is caught by the check in
    // onAttach(Activity) rather than rewrapped here.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels created without an explicit factory go through Hilt's fragment factory, which
    // wraps the default one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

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
    // Both onAttach overloads call inject, so this flag keeps the fields from being injected a
    // second time.
    if (!injected) {
      injected = true;
      ((ChooseLocationDateDialogFragment_GeneratedInjector) this.generatedComponent()).injectChooseLocationDateDialogFragment((ChooseLocationDateDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so the host context exists before initContext wraps it.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater =  super.onGetLayoutInflater(bundle);
    // Views are inflated through a clone bound to the context from FragmentComponentManager.createContextWrapper, leaving the parent
    // inflater unchanged.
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
    // A wrapper left from an earlier attach must belong to the same activity. Otherwise the
    // wrapper, and the objects injected through it, would still belong to the first activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
