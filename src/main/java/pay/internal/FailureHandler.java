package pay.internal;

import Qd.g_2;

import com.google.android.gms.common.api.Status;

import md.j_2;

public final class FailureHandler implements g_2 {
  public final LaunchCallbacks responder;

  public FailureHandler(LaunchCallbacks responder) {
    this.responder = responder;
  }

  /**
   * Maps any task failure to onFailure: Status 1 for a j_2 exception, Status 3 for anything else.
   */
  @Override
  public final void b(Exception e) {
    PayCallbacksAdapter callbacks = this.responder;
    if (e instanceof j_2) {
      callbacks.onFailure(new Status(1));
      return;
    }
    callbacks.onFailure(new Status(3));
  }
}
