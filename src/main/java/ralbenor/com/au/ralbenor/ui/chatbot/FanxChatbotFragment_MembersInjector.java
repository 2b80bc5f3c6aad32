/*
 * Stores the given SharedPreferences, null included, straight into the fragment's
 * sharedPreferences field, which must be visible to this package.
 */
package ralbenor.com.au.ralbenor.ui.chatbot;

import android.content.SharedPreferences;

public final class FanxChatbotFragment_MembersInjector {
  public static void injectSharedPreferences(FanxChatbotFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
