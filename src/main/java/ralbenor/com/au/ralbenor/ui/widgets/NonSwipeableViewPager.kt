package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * Pager that ignores all touches, so pages change only through code, with a fixed scroll duration.
 */
class NonSwipeableViewPager : ViewPager {
    constructor(context: Context) : super(context) {
        replaceScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        replaceScroller()
    }

    /**
     * Returning false from both handlers means swipes never page and the events go to other views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    // Swaps the pager's private scroller for one with a fixed scroll duration
    private fun replaceScroller() {
        try {
            // Looks up ViewPager's declared field "mScroller" by name. If this fails, the exception is
            // printed and the default scroller stays.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(this, SmoothScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class SmoothScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignores the requested duration and always scrolls over 350 ms.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
