// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.DropInService (not served in a usable form): the app's
// service that makes the payment calls for the drop-in. No drop-in screen binds to it here; the last result it
// sent is kept in lastResult.
package com.adyen.checkout.dropin

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentState

abstract class DropInService : Service() {

    @Volatile
    var lastResult: DropInServiceResult? = null
        private set

    abstract fun onSubmit(state: PaymentComponentState<*>)

    abstract fun onAdditionalDetails(actionComponentData: ActionComponentData)

    protected fun sendResult(result: DropInServiceResult) {
        lastResult = result
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
