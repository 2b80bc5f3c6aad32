package ralbenor.com.au.ralbenor.ui.tickets;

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

public abstract class Hilt_TicketsFragmentV2 extends Fragment implements b_2 {
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext() skips the null check on the host context and returns the wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * volatile is required so the double-checked locking in getComponentManager publishes a fully
   * built instance.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TicketsFragmentV2() {}

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Passes on first attach, when contextWrapper is still null, or when the wrapper unwraps to
    // this same activity.
    c_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both onAttach overloads run this pair; the guards in initInjection and inject make the
    // repeat harmless.
    initInjection();
    inject();
  }

  private void initInjection() {
    // Only the first call builds the wrapper and reads the flag; later calls, including from
    // getContext(), reuse both.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsFragmentV2_GeneratedInjector) v()).injectFragment((TicketsFragmentV2) d_2.a(this));
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }

  // Lazily created with double-checked locking.
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null before attach or after detach, unless disableGetContextFix is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initInjection();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initInjection();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone, so the inflater from super keeps its own context.
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }
}
