// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.DropIn (not served in a usable form). There is no
// drop-in screen: a started payment ends at once, through the caller's activity-result registry, as
// cancelled by the user, unless a test has set the next result with setNextResult.
package com.adyen.checkout.dropin

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.internal.ui.model.DropInResultContractParams

object DropIn {

    @Volatile
    private var nextResult: DropInResult? = null

    /** Test hook: the next started payment ends with this result (once). */
    @JvmStatic
    fun setNextResult(result: DropInResult?) {
        nextResult = result
    }

    @JvmStatic
    fun registerForDropInResult(
        caller: ActivityResultCaller,
        callback: DropInCallback,
    ): ActivityResultLauncher<DropInResultContractParams> =
        caller.registerForActivityResult(DropInResultContract()) { callback.onDropInResult(it) }

    @JvmStatic
    fun startPayment(
        context: Context,
        dropInLauncher: ActivityResultLauncher<DropInResultContractParams>,
        paymentMethodsApiResponse: PaymentMethodsApiResponse,
        checkoutConfiguration: CheckoutConfiguration,
        serviceClass: Class<out DropInService>,
    ) {
        dropInLauncher.launch(DropInResultContractParams(checkoutConfiguration, paymentMethodsApiResponse, serviceClass))
    }

    private class DropInResultContract : ActivityResultContract<DropInResultContractParams, DropInResult?>() {
        override fun getSynchronousResult(
            context: Context,
            input: DropInResultContractParams,
        ): SynchronousResult<DropInResult?> {
            val result = nextResult ?: DropInResult.CancelledByUser()
            nextResult = null
            return SynchronousResult(result)
        }

        // Not reached: every launch is answered by getSynchronousResult.
        override fun createIntent(context: Context, input: DropInResultContractParams): Intent = Intent()

        override fun parseResult(resultCode: Int, intent: Intent?): DropInResult? = DropInResult.CancelledByUser()
    }
}
