// Stand-in for Braintree's com.braintreepayments.api.GooglePayOnActivityResultCallback.
package com.braintreepayments.api;

public interface GooglePayOnActivityResultCallback {
    void onResult(PaymentMethodNonce paymentMethodNonce, Exception error);
}
