package ralbenor.com.au.ralbenor.ui.shows;

/**
 * Hilt_ShowEventDetailsActivity.inject casts generatedComponent() to this type and passes the concrete activity.
 */
public interface ShowEventDetailsActivity_GeneratedInjector {
  void injectShowEventDetailsActivity(ShowEventDetailsActivity showEventDetailsActivity);
}
