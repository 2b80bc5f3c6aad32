package ralbenor.com.au.ralbenor.ui.chatbot;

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

public abstract class Hilt_FanxChatbotFragment extends Fragment implements b_2 {
  /**
   * Volatile for the double-checked creation in componentManager().
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper. A true value therefore means a wrapper already exists.
   */
  private boolean contextReady;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_FanxChatbotFragment() {}

  /**
   * Only the first call with a null wrapper builds one. A later attach reuses it, which is why
   * onAttach(Activity) rejects a different activity.
   */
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
    // Null only when there is no host context and contextReady is false. If contextReady is true,
    // the wrapper from the first attach is still returned.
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
    // super.onAttach first, so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the context from f_2.c instead of the inflater's
    // original one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FanxChatbotFragment_GeneratedInjector) v()).injectFanxChatbotFragment((FanxChatbotFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on first attach, or when f_2.d of the existing wrapper is this same activity. Any
    // other activity fails, since initializeContext() would keep the old wrapper.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Both onAttach overloads end here. The wrapper null check and the injected flag make a second
    // pass on the same attach a no-op.
    inject();
  }
}
