/*
 * Gives apps two calls into the third-party pay service. Each call packs its argument into a
 * request built by a builder, wraps a RemoteCall in a TaskApiCall tagged with a required feature
 * and a method key, and submits it through doRead. launch sends its outcome through
 * LaunchCallbacks tied to the activity and requestCode, not through a returned task. getHandler
 * returns a task that StatusCallbackAdapter completes.
 */
package pay.internal;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import app.pay.parcel.PayApi;

/**
 * Client for the third-party pay service.
 */
public final class PayClient extends GoogleApi<Api.ApiOptions.NoOptions> implements app.pay.parcel.PayClient {

  public PayClient(Activity activity) {
    super(activity, PayApi.THIRD_PARTY_PAY_API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  public PayClient(Context context) {
    super(context, PayApi.THIRD_PARTY_PAY_API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  @Override
  public final void launch(String url, Activity activity, int requestCode) {
    LaunchRequest.Builder sp = new LaunchRequest.Builder();
    sp.setUrl(url);
    LaunchRequest payload = sp.build();
    LaunchCallbacks callbacks = new LaunchCallbacks(activity, requestCode);
    // With auto-resolve turned off, a service that lacks PayFeatures.LAUNCH fails the task with
    // UnsupportedApiCallException, which FailureHandler reports as Status 1.
    Task<Void> task = doRead(TaskApiCall.<Api.AnyClient, Void>builder().run(new ThirdPartyPayCall(payload, callbacks))
            .setFeatures(PayFeatures.LAUNCH)
            .setAutoResolveMissingFeatures(false)
            .setMethodKey(7295)
            .build()
    );
    // Task failures reach the callbacks only through this listener, because launch returns nothing
    // to the caller.
    task.addOnFailureListener(new FailureHandler(callbacks));
  }

    @Override
    public final Task<Integer> getHandler(int type) {
        StatusRequest.Builder details = new StatusRequest.Builder();
        details.setType(type);
        StatusRequest request = details.build();
        // The Integer comes from StatusCallbackAdapter: a successful code 3 gives null, code 1
        // gives 2, and any other code is passed through.
        Task<Integer> task = doRead(TaskApiCall.<Api.AnyClient, Integer>builder().run(new PayRequestCall(request))
                .setFeatures(PayFeatures.STATUS)
                .setAutoResolveMissingFeatures(false)
                .setMethodKey(7289)
                .build()
        );
        return task;
    }
}
