package ralbenor.com.au.ralbenor.ui.invenue;

import Kf.a_2;
import Kf.g_2;

import Mf.b_2;
import Mf.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_InVenueActivity extends AppCompatActivity implements b_2 {
  private final Object componentLock = new Object();

  private volatile a_2 componentManager;

  private g_2 componentManagerHolder;

  private boolean injected = false;

  Hilt_InVenueActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // inject() runs when the context becomes available, during super.onCreate, so injected fields
    // are set before subclass onCreate code continues.
    addOnContextAvailableListener(new OnContextAvailableListener(){@Override public void onContextAvailable(Context context){inject();}});
  }

  private void injectOnCreate() {
    if (getApplication() instanceof b_2) {
      // The holder is fetched only when the application implements b_2. Otherwise
      // componentManagerHolder stays null, and onDestroy skips it.
      componentManagerHolder = getComponentManager().b();
      if (componentManagerHolder.b()) {
        componentManagerHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking on a volatile field means createComponentManager runs at most once,
    // even if v() is called from several threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Jf.a_2.a(/* activity= */ this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before injecting, so a repeated context callback does nothing. Members are
    // injected at most once per instance.
    if (!injected) {
      injected = true;
      ((InVenueActivity_GeneratedInjector) v()).inject((InVenueActivity) d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.injectOnCreate();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null when injectOnCreate skipped the holder.
    if (componentManagerHolder != null) {
      componentManagerHolder.a();
    }
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
