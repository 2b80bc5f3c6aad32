/*
 * Runs a status request once the client is connected. It takes the bound client's service proxy,
 * wraps the task source in a StatusCallbackAdapter, and sends the request with that adapter as the
 * callback binder, so the service's code-20 reply completes the task.
 */
package pay.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PayRequestCall implements RemoteCall {
  public final StatusRequest request;

  public PayRequestCall(StatusRequest request) {
    this.request = request;
  }

  @Override
  public final void accept(Object client, Object task) throws RemoteException {
    BaseGmsClient oclient = (ThirdPartyPayServiceClient) client;
    TaskCompletionSource<Integer> otask = (TaskCompletionSource<Integer>) task;
    ThirdPartyPayProxy proxy = (ThirdPartyPayProxy) oclient.getService();
    StatusCallbackAdapter adapter = new StatusCallbackAdapter(otask);
    proxy.requestDetails(request, adapter);
  }
}
