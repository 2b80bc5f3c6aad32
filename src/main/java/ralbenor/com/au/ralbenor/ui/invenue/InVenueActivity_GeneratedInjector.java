package ralbenor.com.au.ralbenor.ui.invenue;

/**
 * Hilt_InVenueActivity.inject casts generatedComponent() to this type and passes the concrete activity.
 */
public interface InVenueActivity_GeneratedInjector {
  void injectInVenueActivity(InVenueActivity inVenueActivity);
}
