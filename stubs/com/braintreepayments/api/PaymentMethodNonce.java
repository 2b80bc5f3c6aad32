// Stand-in for Braintree's com.braintreepayments.api.PaymentMethodNonce: the one-time token Braintree returns
// for a tokenized payment method.
package com.braintreepayments.api;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getString() {
        return nonce;
    }
}
