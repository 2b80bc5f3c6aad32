package ralbenor.com.au.ralbenor.ui.motorpoint;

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

public abstract class Hilt_CustomViewUpdateProfileFragment<B extends a_2> extends RalbenorFragment<B> implements b_2 {
  private ContextWrapper contextWrapper;

  private boolean hasInjectedContext;

  private final Object componentLock = new Object();

  private volatile f_2 componentManager;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // This is null until attached, unless hasInjectedContext is already true. In that case the
    // first wrapper keeps being returned after detach.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    // The wrapper is built once and kept for the fragment's lifetime. The onAttach(Activity) check
    // relies on it staying the first one.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      hasInjectedContext = Gf.a_2.a(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f_2 getComponentManager() {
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

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so calls from both onAttach overloads inject at most
      // once.
      injected = true;
      ((CustomViewUpdateProfileFragment_GeneratedInjector) this.v()).inject((CustomViewUpdateProfileFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created before injection runs.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater =  super.onGetLayoutInflater(bundle);
    // Inflation goes through a cloned inflater bound to the context from f_2.c, so the parent
    // inflater stays unchanged.
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A reattach is allowed only to the same activity the wrapper was built for, because the
    // wrapper and the injected fields are never rebuilt.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
