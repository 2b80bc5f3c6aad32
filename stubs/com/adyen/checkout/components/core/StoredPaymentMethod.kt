// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.StoredPaymentMethod: only passed through by
// the app.
package com.adyen.checkout.components.core

class StoredPaymentMethod
