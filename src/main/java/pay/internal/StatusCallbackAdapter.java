package pay.internal;

import Qd.m_2;

import com.google.android.gms.common.api.Status;

import nd.s_2;

/**
 * Callback adapter for status codes.
 */
final class StatusCallbackAdapter extends PayCallbacksAdapter {
  final m_2 taskSource;

  StatusCallbackAdapter(m_2 otask) {
    this.taskSource = otask;
  }

  // A successful status with code 3 completes the task without a value; code 1 is reported as 2.
  @Override
  public final void onStatusCode(Status status, int code) {
    // A failed status with code 3 skips this branch and is passed on as 3. Only onStatusCode is
    // overridden here.
    if (status.v() && code == 3) {
      s_2.c(Status.h, null, taskSource);
    } else if (code != 1) {
      s_2.c(status, code, taskSource);
    } else {
      s_2.c(status, 2, taskSource);
    }
  }
}
