// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentsClient (play-services-wallet is not served).
// Google Pay is unavailable here: isReadyToPay answers false and loadPaymentData fails with an ApiException
// (API_NOT_CONNECTED), unless a test has set an answer through setReadyToPay / setNextResult.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile boolean readyToPay = false;
    private static volatile PaymentData nextResult;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        PaymentData result = nextResult;
        nextResult = null;
        if (result != null) {
            return Tasks.forResult(result);
        }
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
    }

    /** Test hook: what isReadyToPay answers from now on. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** Test hook: the next loadPaymentData call succeeds with this data (once). */
    public static void setNextResult(PaymentData paymentData) {
        nextResult = paymentData;
    }
}
