/*
 * Gets a Braze instance from AnalyticsModule.INSTANCE for the Context its provider yields. Because
 * the module is reached through INSTANCE, there is no module field to hold.
 */
package ralbenor.com.au.ralbenor.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.braze.Braze;

public final class AnalyticsModule_ProvideBrazeFactory implements Provider {
  private Provider contextProvider;

  public AnalyticsModule_ProvideBrazeFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AnalyticsModule_ProvideBrazeFactory create(Provider contextProvider) {
    return new AnalyticsModule_ProvideBrazeFactory(contextProvider);
  }

  @Override
  public Braze get() {
    return provideBraze((Context) contextProvider.get());
  }

  public static Braze provideBraze(Context context) {
    // checkNotNullFromProvides throws NullPointerException if provideBraze returns null, so a null
    // never reaches an injection site.
    return (Braze) Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideBraze(context));
  }
}
