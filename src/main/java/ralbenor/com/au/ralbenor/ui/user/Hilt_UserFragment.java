package ralbenor.com.au.ralbenor.ui.user;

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

/**
 * Base for UserFragment that injects its members once, when it attaches.
 */
public abstract class Hilt_UserFragment<B extends a_2> extends RalbenorFragment<B> implements b_2 {
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean parentContextFlag;

  private boolean injected = false;

  // Creates the component context once, on first use.
  private void initContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);

      // Once the fragment is detached, getContext() still returns componentContext only if this
      // flag was set here.
      parentContextFlag = Gf.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached with the flag unset this gives null. Otherwise it always gives
    // componentContext, never the raw super context.
    if (super.getContext() == null && !parentContextFlag) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      // The field is volatile and checked twice, so createComponentManager() runs at most once,
      // even across threads.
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

  // Injects the fragment's members only once.
  protected void inject() {
    if (!injected) {
      // This is set before injecting, so repeated onAttach calls from either overload inject at
      // most once.
      injected = true;
      ((UserFragment_GeneratedInjector) v()).inject((UserFragment) d_2.a(this));
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContext(). Null means this is the first attach; otherwise the attaching
    // activity must be f_2.d of it.
    ContextWrapper contextWrapper = componentContext;
    c_2.c(
        contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
