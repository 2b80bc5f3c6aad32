// Stand-in for Adyen Checkout 5's com.adyen.checkout.dropin.DropInCallback: receives the drop-in's result.
package com.adyen.checkout.dropin

interface DropInCallback {
    fun onDropInResult(dropInResult: DropInResult?)
}
