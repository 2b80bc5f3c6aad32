/*
 * Hilt_ShowDetailsActivityV2 casts its component to this type to inject the activity.
 */
package ralbenor.com.au.ralbenor.ui.shows;

public interface ShowDetailsActivityV2_GeneratedInjector {
  void injectShowDetailsActivityV2(ShowDetailsActivityV2 showDetailsActivityV2);
}
