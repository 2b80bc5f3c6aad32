/*
 * Sets FanxSearchFragment.sharedPreferences by plain field assignment, so that field must not be
 * private.
 */
package ralbenor.com.au.ralbenor.ui.search;

import android.content.SharedPreferences;

public final class FanxSearchFragment_MembersInjector {
  public static void injectSharedPreferences(FanxSearchFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
