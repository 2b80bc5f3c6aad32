package pay.internal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Responder of a PayClient.launch call: it answers the launching activity through
 * onActivityResult under the caller's request code. A resolution from the service is started for
 * result; a status or failure is sent back as RESULT_OK, or RESULT_ERROR with the Status in the
 * intent.
 */
public final class LaunchCallbacks extends PayCallbacksAdapter {
  /** Result code of a failed launch, as in play-services' AutoResolveHelper. */
  public static final int RESULT_ERROR = 1;

  /** Extra that carries the Status of a failed launch, as in play-services' AutoResolveHelper. */
  public static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

  private final Activity activity;
  private final int requestCode;

  public LaunchCallbacks(Activity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public void onResolution(Status status, PendingIntent pendingIntent) {
    if (pendingIntent == null) {
      onStatus(status);
      return;
    }
    try {
      activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
    } catch (IntentSender.SendIntentException e) {
      onFailure(new Status(CommonStatusCodes.INTERNAL_ERROR));
    }
  }

  @Override
  public void onStatus(Status status) {
    if (status.isSuccess()) {
      sendResult(Activity.RESULT_OK, new Intent());
    } else {
      onFailure(status);
    }
  }

  @Override
  public void onFailure(Status status) {
    Intent data = new Intent();
    data.putExtra(EXTRA_STATUS, status);
    sendResult(RESULT_ERROR, data);
  }

  private void sendResult(int resultCode, Intent data) {
    PendingIntent result = activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT);
    if (result == null) {
      // The activity has no window token left to answer to.
      return;
    }
    try {
      result.send(activity, resultCode, null);
    } catch (PendingIntent.CanceledException e) {
      // The activity is gone; nobody is left to tell.
    }
  }
}
