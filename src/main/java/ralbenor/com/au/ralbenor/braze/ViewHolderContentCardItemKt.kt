package ralbenor.com.au.ralbenor.braze

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ralbenor.com.au.ralbenor.util.dpToPx

/**
 * Applies 20dp left, right and bottom margins and an 8dp top margin to [containerView].
 */
fun applyContainerMargins(context: Context, containerView: View) {
    // Throws ClassCastException unless the parent gives margin-capable layout params.
    val params = containerView.layoutParams as ViewGroup.MarginLayoutParams
    val margin = dpToPx(20, context)
    params.setMargins(margin, dpToPx(8, context), margin, margin)
    // Reassigning the params requests a new layout, so the margins take effect.
    containerView.layoutParams = params
}
