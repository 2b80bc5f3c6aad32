/*
 * Sends a launch request once the client is connected. It takes the bound client's service proxy
 * and passes along both the request and the LaunchCallbacks, so the service answers the caller's
 * callbacks directly rather than the task.
 */
package pay.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ThirdPartyPayCall implements RemoteCall {
  public final LaunchRequest request;
  public final LaunchCallbacks responder;

  public ThirdPartyPayCall(LaunchRequest request, LaunchCallbacks responder) {
    this.request = request;
    this.responder = responder;
  }

  @Override
  public final void accept(Object client, Object task) throws RemoteException {
    BaseGmsClient oclient = (ThirdPartyPayServiceClient) client;
    TaskCompletionSource<Void> otask = (TaskCompletionSource<Void>) task;
    ThirdPartyPayProxy proxy = (ThirdPartyPayProxy) oclient.getService();
    proxy.requestThirdPartyPayment(request, responder);
  }
}
