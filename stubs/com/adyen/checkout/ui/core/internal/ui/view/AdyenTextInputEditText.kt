// Stand-in for Adyen Checkout 5's com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText: the text
// field of Adyen's input layouts, here a plain Material TextInputEditText.
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

open class AdyenTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs)
