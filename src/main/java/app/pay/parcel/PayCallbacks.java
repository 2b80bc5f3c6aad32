/*
 * Supplies the client factory for the pay API. When the API framework calls buildClient, the
 * context, looper, client settings and both connection listeners go straight into a new
 * PayServiceClient. The NoOptions argument is not passed on.
 */
package app.pay.parcel;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import pay.internal.PayServiceClient;

/**
 * Client builder of PayApi.PAY_API: builds the PayServiceClient that connects to the service.
 */
final class PayCallbacks extends Api.AbstractClientBuilder<PayServiceClient, Api.ApiOptions.NoOptions> {
    @Override
    public PayServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
            Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        return new PayServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
