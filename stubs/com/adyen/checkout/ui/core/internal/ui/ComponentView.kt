// Stand-in for Adyen Checkout 5's com.adyen.checkout.ui.core.internal.ui.ComponentView: a component's view.
package com.adyen.checkout.ui.core.internal.ui

interface ComponentView
