// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.DropInServiceResult: what a DropInService reports back
// for a submitted payment.
package com.adyen.checkout.dropin

sealed class DropInServiceResult {
    class Action(val action: com.adyen.checkout.components.core.action.Action) : DropInServiceResult()

    class Error(val errorDialog: ErrorDialog?, val reason: String? = null) : DropInServiceResult()

    class Finished(val result: String) : DropInServiceResult()
}
