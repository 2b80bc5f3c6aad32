/*
 * Supplies the client factory for the third-party pay API. buildClient passes the context, looper,
 * client settings and both connection listeners to a new ThirdPartyPayServiceClient and does not
 * use the NoOptions argument. Each call from the framework therefore yields a fresh client
 * instance.
 */
package app.pay.parcel;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import pay.internal.ThirdPartyPayServiceClient;

/**
 * Client builder of PayApi.THIRD_PARTY_PAY_API: builds the ThirdPartyPayServiceClient that connects to the service.
 */
final class ThirdPartyCallbacks extends Api.AbstractClientBuilder<ThirdPartyPayServiceClient, Api.ApiOptions.NoOptions> {
    @Override
    public ThirdPartyPayServiceClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
            Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        return new ThirdPartyPayServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
