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

public abstract class Hilt_CustomRegistrationFragment<B extends a_2> extends RalbenorFragment<B> implements b_2 {
  private ContextWrapper contextWrapper;

  private boolean hasInjectedContext;

  private final Object componentLock = new Object();

  private volatile f_2 componentManager;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Before the first attach, this returns null instead of wrapping a null context. After
    // hasInjectedContext becomes true, the cached wrapper is always returned.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    // Only the first call builds the wrapper. Later attaches keep it, which is what the
    // onAttach(Activity) check compares against.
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
      // Setting the flag first makes a second onAttach call skip injection.
      injected = true;
      ((CustomRegistrationFragment_GeneratedInjector) this.v()).inject((CustomRegistrationFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // initContext must run before inject() so the wrapper is in place.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater =  super.onGetLayoutInflater(bundle);
    // The clone carries the context from f_2.c. The inflater returned by super is not modified.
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
    // Attaching again to a different activity fails this check, since neither the wrapper nor the
    // injected fields are ever rebuilt.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
