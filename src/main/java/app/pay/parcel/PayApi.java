/*
 * Defines two Play services Api descriptors, each with its own name, client builder and client
 * key, plus factories that return a PayClient for an Activity or a Context.
 */
package app.pay.parcel;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;

public abstract class PayApi {
    /**
     * These four fields must stay above PAY_API and THIRD_PARTY_PAY_API, because static fields
     * initialize in textual order. Moved below them, these fields would hand null to the Api
     * constructors.
     */
    static final Api.ClientKey clientKey = new Api.ClientKey();
    static final Api.ClientKey thirdPartyClientKey = new Api.ClientKey();
    static final Api.AbstractClientBuilder callbacks = new PayCallbacks();
    static final Api.AbstractClientBuilder thirdPartyCallbacks = new ThirdPartyCallbacks();

    public static final Api PAY_API = new Api("Pay.API", callbacks, clientKey);
    public static final Api THIRD_PARTY_PAY_API = new Api("Pay.THIRD_PARTY_API", thirdPartyCallbacks, thirdPartyClientKey);

    /**
     * Each call builds a new pay.internal.PayClient; nothing is cached.
     */
    public static PayClient clientFor(Activity activity) {
        return new pay.internal.PayClient(activity);
    }

    /**
     * An Activity argument resolves to the Activity overload, since that is the more specific
     * type.
     */
    public static PayClient clientFor(Context context) {
        return new pay.internal.PayClient(context);
    }
}
