package app.pay.parcel;

import android.app.Activity;
import android.content.Context;

import api.Api;
import client.PayClientImpl;

/**
 * Holds the two Api entries and the factory for PayClient.
 */
public abstract class PayApi {
    /**
     * Each Api has its own ClientKey and builder. The two entries differ only in name, builder and
     * key.
     */
    static final Api.ClientKey clientKey = new Api.ClientKey();
    static final Api.ClientKey thirdPartyClientKey = new Api.ClientKey();
    static final Api.ClientBuilder callbacks = new PayCallbacks();
    static final Api.ClientBuilder thirdPartyCallbacks = new ThirdPartyCallbacks();

    public static final Api PAY_API = new Api("Pay.API", callbacks, clientKey);
    public static final Api THIRD_PARTY_PAY_API = new Api("Pay.THIRD_PARTY_API", thirdPartyCallbacks, thirdPartyClientKey);

    /**
     * Each call builds a new PayClientImpl; nothing is cached.
     */
    public static PayClient clientFor(Activity activity) {
        return new PayClientImpl(activity);
    }

    public static PayClient clientFor(Context context) {
        return new PayClientImpl(context);
    }
}
