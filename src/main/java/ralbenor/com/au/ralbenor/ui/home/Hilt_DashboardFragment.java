package ralbenor.com.au.ralbenor.ui.home;

import Kf.f_2;

import Mf.b_2;
import Mf.c_2;
import Mf.d_2;

import O2.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.ui.RalbenorFragment;

public abstract class Hilt_DashboardFragment<B extends a_2> extends RalbenorFragment<B> implements
    b_2 {
  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built object.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Assigned only alongside contextWrapper. When true, a wrapper from an earlier attach already
   * exists.
   */
  private boolean contextReady;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextReady = Gf.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only without a host context and with contextReady false. Otherwise the first
    // wrapper keeps being returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach first, so super.getContext() is set before the wrapper is built.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the f_2.c context, so inflated views do not see the bare host context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 componentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DashboardFragment_GeneratedInjector) v()).injectDashboardFragment((DashboardFragment) d_2.a(this));
    }
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails when re-attached to a different activity, because initializeContext() never replaces
    // an existing wrapper.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // The injected flag keeps this second inject() from reassigning fields when both onAttach
    // overloads run.
    inject();
  }
}
