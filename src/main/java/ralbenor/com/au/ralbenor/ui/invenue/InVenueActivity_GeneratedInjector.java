package ralbenor.com.au.ralbenor.ui.invenue;

/**
 * Hilt_InVenueActivity.inject casts v() to this type and passes the concrete activity.
 */
public interface InVenueActivity_GeneratedInjector {
  void inject(InVenueActivity inVenueActivity);
}
