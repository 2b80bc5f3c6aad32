// Stand-in for Adyen Checkout 5's com.adyen.checkout.ui.core.internal.ui.ComponentViewType: a kind of component
// view and the provider that builds it.
package com.adyen.checkout.ui.core.internal.ui

interface ComponentViewType {
    val viewProvider: ViewProvider
}
