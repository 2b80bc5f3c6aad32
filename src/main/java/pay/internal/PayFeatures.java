package pay.internal;

import com.google.android.gms.common.Feature;

/**
 * The service features each PayClient call needs (TaskApiCall.Builder.setFeatures). A connected
 * service that lacks one fails the call with UnsupportedApiCallException.
 */
final class PayFeatures {
  /** For the third-party pay launch, method key 7295. */
  static final Feature LAUNCH = new Feature("pay_third_party_launch", 1L);

  /** For the status query, method key 7289. */
  static final Feature STATUS = new Feature("pay_status_request", 1L);

  private PayFeatures() {
  }
}
