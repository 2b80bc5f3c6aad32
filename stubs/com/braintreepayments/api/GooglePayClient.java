// Stand-in for Braintree's com.braintreepayments.api.GooglePayClient (Braintree is a billing service; not
// served). Google Pay through Braintree is unavailable here: isReadyToPay answers false and tokenize fails,
// unless a test has set an answer through setReadyToPay / setNextResult.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.wallet.PaymentData;

public class GooglePayClient {
    private static volatile boolean readyToPay = false;
    private static volatile PaymentMethodNonce nextResult;

    private final BraintreeClient braintreeClient;

    public GooglePayClient(FragmentActivity activity, BraintreeClient braintreeClient) {
        this.braintreeClient = braintreeClient;
    }

    public void isReadyToPay(FragmentActivity activity, GooglePayIsReadyToPayCallback callback) {
        callback.onResult(readyToPay, null);
    }

    public void tokenize(PaymentData paymentData, GooglePayOnActivityResultCallback callback) {
        PaymentMethodNonce nonce = nextResult;
        nextResult = null;
        if (paymentData != null && nonce != null) {
            callback.onResult(nonce, null);
        } else {
            callback.onResult(null, new Exception("Google Pay tokenization declined"));
        }
    }

    /** Test hook: what isReadyToPay answers from now on. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** Test hook: the next tokenize call succeeds with this nonce (once). */
    public static void setNextResult(PaymentMethodNonce nonce) {
        nextResult = nonce;
    }
}
