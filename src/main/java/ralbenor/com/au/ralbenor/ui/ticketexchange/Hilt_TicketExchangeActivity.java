/*
 * Base activity that injects TicketExchangeActivity through Hilt. The constructor registers a
 * context-available listener that calls inject() once. inject() reaches the component through
 * generatedComponent(), which lazily creates the ActivityComponentManager, and casts it to
 * TicketExchangeActivity_GeneratedInjector. onCreate takes a SavedStateHandleHolder from that
 * manager, onDestroy clears it, and the default view-model factory is routed through Hilt.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ralbenor.com.au.ralbenor.ui.RalbenorActivity;

public abstract class Hilt_TicketExchangeActivity<B extends ViewBinding> extends RalbenorActivity<B>
    implements GeneratedComponentManagerHolder {
  /**
   * volatile is required so the double-checked locking in componentManager publishes a fully
   * built instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run its body at most once per instance; it is a plain field, checked and set
   * without a lock.
   */
  private boolean injected = false;

  private SavedStateHandleHolder lifecycle;

  /**
   * Injection waits for a context-available callback because the activity has no context while it
   * is being constructed.
   */
  Hilt_TicketExchangeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The flag is set before injecting, so a re-entrant call does nothing; a component that does not
   * implement TicketExchangeActivity_GeneratedInjector fails here with ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketExchangeActivity_GeneratedInjector) generatedComponent()).injectTicketExchangeActivity((TicketExchangeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Short-circuit: lifecycle is assigned only when the application implements GeneratedComponentManagerHolder, and stays
    // assigned even if its isInvalid() is false.
    if (getApplication() instanceof GeneratedComponentManagerHolder && (lifecycle = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      lifecycle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the assignment; clear() runs whenever it was assigned, whatever isInvalid()
    // returned.
    if (lifecycle != null) {
      lifecycle.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Lazily created with double-checked locking.
  public final ActivityComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists; the locked recheck stops two
    // racing threads from each creating one.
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
    // Passes the superclass's default factory to Hilt's activity factory, and returns Hilt's
    // factory in its place.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
