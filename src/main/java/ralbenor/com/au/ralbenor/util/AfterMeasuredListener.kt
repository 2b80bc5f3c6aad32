/*
 * Runs callback once at the view's next pre-draw, unregistering first; view and callback must be
 * set before it is registered.
 */
package ralbenor.com.au.ralbenor.util

import android.view.View
import android.view.ViewTreeObserver

class AfterMeasuredListener : ViewTreeObserver.OnPreDrawListener {

    lateinit var view : View
    lateinit var callback : (View) -> Unit

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        callback(view)
        return true
    }

}
