// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.DropInResult: how the drop-in ended.
package com.adyen.checkout.dropin

sealed class DropInResult {
    class CancelledByUser : DropInResult()

    class Error(val reason: String?) : DropInResult()

    class Finished(val result: String) : DropInResult()
}
