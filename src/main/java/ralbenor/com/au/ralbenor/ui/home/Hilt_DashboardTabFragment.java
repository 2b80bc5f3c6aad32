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

public abstract class Hilt_DashboardTabFragment<B extends a_2> extends RalbenorFragment<B> implements
    b_2 {
  /**
   * Volatile for the double-checked creation in componentManager(), so other threads see a fully
   * built object.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Only set together with contextWrapper. A true value implies the wrapper is already present.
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
    // Null only when there is no host context and contextReady is false. With contextReady true,
    // the first attach's wrapper is still returned.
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
    // super.onAttach must come first, or initializeContext() would read a null super.getContext().
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through the f_2.c context rather than the inflater's original one.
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
      ((DashboardTabFragment_GeneratedInjector) v()).injectDashboardTabFragment((DashboardTabFragment) d_2.a(this));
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
    // A second attach is accepted only for the same activity. A new one fails with the message,
    // since the stored wrapper is never rebuilt.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Safe to repeat: the wrapper check and the injected flag turn a second pass into a no-op.
    inject();
  }
}
