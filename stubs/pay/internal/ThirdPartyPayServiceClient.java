/*
 * Stand-in for the GmsClient that binds to the third-party pay service (IThirdPartyPayService, PayApi.THIRD_PARTY_PAY_API) of the Google wallet app on a device. That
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

public final class ThirdPartyPayServiceClient extends GmsClient<ThirdPartyPayProxy> {
  /** No GCore service id belongs to the stand-in. */
  private static final int SERVICE_ID = 0;

  public ThirdPartyPayServiceClient(Context context, Looper looper, ClientSettings clientSettings,
      ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
    super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
  }

  @Override
  public void connect(ConnectionProgressReportCallbacks callbacks) {
    triggerNotAvailable(callbacks, ConnectionResult.SERVICE_MISSING, null);
  }

  @Override
  protected ThirdPartyPayProxy createServiceInterface(IBinder binder) {
    return new ThirdPartyPayProxy(binder);
  }

  @Override
  protected String getServiceDescriptor() {
    return "com.google.android.gms.pay.internal.IThirdPartyPayService";
  }

  @Override
  protected String getStartServiceAction() {
    return "com.google.android.gms.pay.internal.IThirdPartyPayService";
  }
}
