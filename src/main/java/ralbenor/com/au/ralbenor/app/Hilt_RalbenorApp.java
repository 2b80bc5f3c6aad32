package ralbenor.com.au.ralbenor.app;

import managers.ComponentManager;
import managers.ComponentSupplier;

import modules.ApplicationContextModule;

import generated.GeneratedComponent;
import generated.UnsafeCasts;

import android.app.Application;

import tracing.ClickTrace;

/**
 * Base for RalbenorApp. It owns the singleton component and injects the application before its own
 * onCreate body runs.
 */
public abstract class Hilt_RalbenorApp extends Application implements GeneratedComponent {
  /**
   * The supplier builds the singleton component with an ApplicationContextModule bound to this
   * application.
   */
  private final ComponentManager componentManager =
      new ComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRalbenorApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RalbenorApp.this))
          .build();
    }
  });

  public final ComponentManager getComponentManager() {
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
      ((RalbenorApp_GeneratedInjector) generatedComponent()).injectApp((RalbenorApp) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Order matters: tracing starts first, then injection, so fields are set before
   * Application.onCreate and any subclass code after super.
   */
  @Override
  public void onCreate() {
    ClickTrace.init(this);
    inject();
    super.onCreate();
  }

  /**
   * Final, so subclasses cannot return a different component than the one the manager holds.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
