package ralbenor.com.au.ralbenor.ui.home;

import Gf.a_2;

import Kf.f_2;

import Mf.b_2;
import Mf.c_2;
import Mf.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SearchFragment extends Fragment implements b_2 {
  /**
   * Volatile for the double-checked creation in componentManager().
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Set only with contextWrapper. When true, a wrapper already exists.
   */
  private boolean contextReady;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_SearchFragment() {}

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextReady = a_2.a(super.getContext());
    }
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

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }

  @Override
  public Context getContext() {
    // Null only without a host context and with contextReady false. Otherwise the first attach's
    // wrapper is returned.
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
    // super.onAttach first, so the wrapper is built from a non-null host context.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive the f_2.c context in place of the inflater's original one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchFragment_GeneratedInjector) v()).injectSearchFragment((SearchFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Re-attaching to a different activity fails, since initializeContext() would keep the first
    // wrapper.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Both onAttach overloads reach this. The injected flag stops a second field assignment.
    inject();
  }
}
