// Stand-in for Braintree's com.braintreepayments.api.GooglePayIsReadyToPayCallback.
package com.braintreepayments.api;

public interface GooglePayIsReadyToPayCallback {
    void onResult(boolean isReadyToPay, Exception error);
}
