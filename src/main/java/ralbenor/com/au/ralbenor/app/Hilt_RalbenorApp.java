package ralbenor.com.au.ralbenor.app;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Application;

import com.dynatrace.android.callback.Callback;

/**
 * Base for RalbenorApp. It owns the singleton component and injects the application before its own
 * onCreate body runs.
 */
public abstract class Hilt_RalbenorApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier builds the singleton component with an ApplicationContextModule bound to this
   * application.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRalbenorApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RalbenorApp.this))
          .build();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Guards inject() so the app's fields are set at most once per instance.
   */
  private boolean injected = false;
  /**
   * The cast to RalbenorApp requires this object to be a RalbenorApp. Any other subclass fails
   * with ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RalbenorApp_GeneratedInjector) generatedComponent()).injectRalbenorApp((RalbenorApp) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Order matters: tracing starts first, then injection, so fields are set before
   * Application.onCreate and any subclass code after super.
   */
  @Override
  public void onCreate() {
    Callback.onApplicationCreate(this);
    inject();
    super.onCreate();
  }

  /**
   * Final, so subclasses cannot return a different component than the one the manager holds.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
