package ralbenor.com.au.ralbenor.ui.ticketexchange;

import Kf.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.ui.RalbenorActivity;

public abstract class Hilt_TicketExchangeActivity<B extends O2.a_2> extends RalbenorActivity<B>
    implements Mf.b_2 {
  /**
   * volatile is required so the double-checked locking in getComponentManager publishes a fully
   * built instance.
   */
  private volatile Kf.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private g_2 lifecycle;

  Hilt_TicketExchangeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection runs once a context exists, during super.onCreate, before subclass code in
    // onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    // The flag keeps field injection to one run even if inject() is called again.
    if (!injected) {
      injected = true;
      ((TicketExchangeActivity_GeneratedInjector) v()).injectActivity((TicketExchangeActivity) Mf.d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Short-circuit: lifecycle is assigned only when the application implements Mf.b_2, and stays
    // assigned even if its b() is false.
    if (getApplication() instanceof Mf.b_2 && (lifecycle = getComponentManager().b()).b()) {
      lifecycle.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the assignment; a() runs whenever it was assigned, whatever b()
    // returned.
    if (lifecycle != null) {
      lifecycle.a();
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }

  protected Kf.a_2 createComponentManager() {
    return new Kf.a_2(this);
  }

  // Lazily created with double-checked locking.
  public final Kf.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
