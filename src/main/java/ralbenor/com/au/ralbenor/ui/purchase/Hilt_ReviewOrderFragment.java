package ralbenor.com.au.ralbenor.ui.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import i5.b_2;
import i5.c_2;
import i5.d_2;

import n0.a_2;

import ralbenor.com.au.ralbenor.ui.RalbenorFragment;

/**
 * Base class for ReviewOrderFragment, with the same attach-time injection rules as
 * Hilt_OrderConfirmationFragment.
 */
public abstract class Hilt_ReviewOrderFragment <B extends a_2> extends RalbenorFragment<B> implements b_2 {
  // Generated Component
  private ContextWrapper componentContext;

  /**
   * getContext returns null only when this is false and the fragment has no context.
   */
  private boolean hasSuperContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Only the first call builds componentContext. Later attaches reuse it.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.b(super.getContext(), this);
      hasSuperContext = d5.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasSuperContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return g5.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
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

  /**
   * Only the first call injects, even though both onAttach overloads call this.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReviewOrderFragment_GeneratedInjector) t()).inject((ReviewOrderFragment) d_2.a(this));
    }
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }

  /**
   * Passes c_2.c whether the stored wrapper is absent or matches this activity, so a retained
   * fragment moved to a new activity is reported.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    c_2.c(
        contextWrapper == null || FragmentComponentManager.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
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
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }
}
