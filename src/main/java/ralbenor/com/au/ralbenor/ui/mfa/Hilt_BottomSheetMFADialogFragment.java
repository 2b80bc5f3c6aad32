package ralbenor.com.au.ralbenor.ui.mfa;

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

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_BottomSheetMFADialogFragment extends BottomSheetDialogFragment implements b_2 {
  private ContextWrapper contextWrapper;

  private boolean hasInjectedContext;

  private final Object componentLock = new Object();

  private volatile f_2 componentManager;

  private boolean injected = false;

  Hilt_BottomSheetMFADialogFragment() {
  }

  @Override
  public Context getContext() {
    // Null is returned only while super.getContext() is null and hasInjectedContext is false. Once
    // that flag is true, the cached wrapper is returned even after detaching.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    // The wrapper is built once and never reset. The onAttach(Activity) check compares later
    // attaches against it.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      hasInjectedContext = a_2.a(super.getContext());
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
      // The flag is set before injecting, so inject() does its work at most once, even though both
      // onAttach overloads call it.
      injected = true;
      ((BottomSheetMFADialogFragment_GeneratedInjector) this.v()).inject((BottomSheetMFADialogFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject() runs.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater =  super.onGetLayoutInflater(bundle);
    // Views are inflated through a clone bound to the context from f_2.c, leaving the parent
    // inflater unchanged.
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
    // A second attach must reach the same activity the cached wrapper was built for, because the
    // wrapper and the injected fields are never rebuilt.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
