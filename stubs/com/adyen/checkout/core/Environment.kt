// Stand-in for Adyen Checkout 5's com.adyen.checkout.core.Environment (Adyen Checkout 5 is not served in a usable
// form). Only the environments the app picks; no Adyen server is reached from the stand-ins.
package com.adyen.checkout.core

class Environment private constructor(private val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField
        val TEST = Environment("TEST")

        @JvmField
        val EUROPE = Environment("EUROPE")

        @JvmField
        val AUSTRALIA = Environment("AUSTRALIA")
    }
}
