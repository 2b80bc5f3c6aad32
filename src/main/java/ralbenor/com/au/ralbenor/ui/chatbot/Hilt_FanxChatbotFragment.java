/*
 * Base class for FanxChatbotFragment that injects its dependencies on attach and gives the
 * fragment a wrapped context. Both onAttach overloads call super first, then initializeContext,
 * which builds the ContextWrapper once from the host context, then inject, which fetches the
 * component through the lazily built FragmentComponentManager and runs at most once. getContext
 * and onGetLayoutInflater hand out wrapped contexts, and the default ViewModel factory is wrapped
 * by DefaultViewModelFactories.
 */
package ralbenor.com.au.ralbenor.ui.chatbot;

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

public abstract class Hilt_FanxChatbotFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Set alongside the wrapper from FragmentGetContextFix; when true, getContext keeps returning
   * the cached wrapper even once the host context is null.
   */
  private boolean contextReady;

  Hilt_FanxChatbotFragment() {}

  /**
   * Builds the wrapper only when none exists, so a later attach keeps the first wrapper and the
   * activity it was built from.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: after the first creation the volatile read skips componentLock, and
    // the inner check stops two threads from each creating a manager.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null and contextReady is false, so null is
    // returned; after attach, the cached wrapper is returned instead of the host context.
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
    // super.onAttach must come first so super.getContext() is set when initializeContext reads it.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the context from FragmentComponentManager.createContextWrapper instead of the inflater's
    // original one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    // The flag keeps injection to one pass when both onAttach overloads run for the same attach.
    if (!injected) {
      injected = true;
      ((FanxChatbotFragment_GeneratedInjector) generatedComponent()).injectFanxChatbotFragment((FanxChatbotFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on first attach, or when FragmentComponentManager.findActivity of the existing wrapper is this same activity. Any
    // other activity fails, since initializeContext() would keep the old wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
