// Stand-in for Adyen Checkout's com.adyen.checkout.redirect.RedirectComponent (not served in a usable form): only its
// companion's getReturnUrl(Context), the URL the shopper comes back to after a redirect, in Adyen's format
// "adyencheckout://<application id>".
package com.adyen.checkout.redirect

import android.content.Context

class RedirectComponent private constructor() {
    companion object {
        @JvmStatic
        fun getReturnUrl(context: Context): String = "adyencheckout://" + context.packageName
    }
}
