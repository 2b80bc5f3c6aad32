/*
 * Turns a failure of the launch task into a status callback: PayClient registers it on that task,
 * and it sends the failure to the same LaunchCallbacks object that the pay service answers, so one
 * object gets both remote results and local failures.
 */
package pay.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
  public final LaunchCallbacks responder;

  public FailureHandler(LaunchCallbacks responder) {
    this.responder = responder;
  }

  /**
   * Maps any task failure to onFailure: Status 1 for an UnsupportedApiCallException, Status 3 for anything else.
   */
  @Override
  public final void onFailure(Exception e) {
    // This assignment compiles only because LaunchCallbacks is a PayCallbacksAdapter, which also
    // makes it a binder that can be handed to the service.
    PayCallbacksAdapter callbacks = this.responder;
    if (e instanceof UnsupportedApiCallException) {
      callbacks.onFailure(new Status(1));
      return;
    }
    callbacks.onFailure(new Status(3));
  }
}
