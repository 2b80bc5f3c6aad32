package pay.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Callback adapter for status codes.
 */
final class StatusCallbackAdapter extends PayCallbacksAdapter {
  final TaskCompletionSource<Integer> taskSource;

  StatusCallbackAdapter(TaskCompletionSource<Integer> otask) {
    this.taskSource = otask;
  }

  // A successful status with code 3 completes the task without a value; code 1 is reported as 2.
  @Override
  public final void onStatusCode(Status status, int code) {
    // A failed status with code 3 skips this branch and is passed on as 3. Only onStatusCode is
    // overridden here.
    if (status.isSuccess() && code == 3) {
      TaskUtil.setResultOrApiException(Status.RESULT_SUCCESS, null, taskSource);
    } else if (code != 1) {
      TaskUtil.setResultOrApiException(status, code, taskSource);
    } else {
      TaskUtil.setResultOrApiException(status, 2, taskSource);
    }
  }
}
