// Stand-in for Adyen Checkout 5's com.adyen.checkout.components.core.internal.Configuration: the common type of
// the configurations a CheckoutConfiguration holds.
package com.adyen.checkout.components.core.internal

interface Configuration
