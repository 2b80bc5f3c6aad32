/*
 * Stand-in for the GmsClient that binds to the pay service (IPayService, PayApi.PAY_API) of the Google wallet app on a device. That
 * app and its service do not exist here, so the client never binds: every connection attempt
 * answers SERVICE_MISSING, and the GoogleApi task of each call fails with an ApiException
 * (unavailable). createServiceInterface gives the real proxy, should a connection ever be made.
 */
package pay.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class PayServiceClient extends GmsClient<PayServiceProxy> {
  /** No GCore service id belongs to the stand-in. */
  private static final int SERVICE_ID = 0;

  public PayServiceClient(Context context, Looper looper, ClientSettings clientSettings,
      ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
    super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
  }

  @Override
  public void connect(ConnectionProgressReportCallbacks callbacks) {
    triggerNotAvailable(callbacks, ConnectionResult.SERVICE_MISSING, null);
  }

  @Override
  protected PayServiceProxy createServiceInterface(IBinder binder) {
    return new PayServiceProxy(binder);
  }

  @Override
  protected String getServiceDescriptor() {
    return "com.google.android.gms.pay.internal.IPayService";
  }

  @Override
  protected String getStartServiceAction() {
    return "com.google.android.gms.pay.internal.IPayService";
  }
}
