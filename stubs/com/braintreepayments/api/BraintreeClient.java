// Stand-in for Braintree's com.braintreepayments.api.BraintreeClient (Braintree is a billing service; its
// Google Pay module needs play-services-wallet, which is not served). Holds the authorization only.
package com.braintreepayments.api;

import android.content.Context;

public class BraintreeClient {
    private final String authorization;

    public BraintreeClient(Context context, String authorization) {
        this.authorization = authorization;
    }
}
