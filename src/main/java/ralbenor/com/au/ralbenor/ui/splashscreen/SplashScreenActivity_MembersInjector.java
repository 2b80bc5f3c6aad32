/*
 * Sets SplashScreenActivity.referrerHandler by plain field assignment, so that field must not be
 * private.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen;

import ralbenor.com.au.ralbenor.util.ReferrerHandler;

public final class SplashScreenActivity_MembersInjector {
  public static void injectReferrerHandler(SplashScreenActivity instance,
      ReferrerHandler referrerHandler) {
    instance.referrerHandler = referrerHandler;
  }
}
