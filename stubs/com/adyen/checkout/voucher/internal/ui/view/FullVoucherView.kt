// Stand-in for Adyen Checkout 5's com.adyen.checkout.voucher.internal.ui.view.FullVoucherView: the full voucher
// view. No voucher action reaches it here, so it stays an empty layout.
package com.adyen.checkout.voucher.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.adyen.checkout.ui.core.internal.ui.ComponentView

class FullVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ComponentView
