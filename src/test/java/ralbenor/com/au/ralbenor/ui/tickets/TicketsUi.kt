package ralbenor.com.au.ralbenor.ui.tickets

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.TestBackend

/**
 * What AppDriver does not give for the Tickets tab: the texts of every window's Compose content (the tab and its
 * Compose dialogs), waiting for them, typing into a text field and the pull-down gesture.
 */
object TicketsUi {
    private fun composeViews(view: View, out: MutableList<ViewRootForTest>) {
        if (!view.isShown) return
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeViews(view.getChildAt(i), out)
    }

    /** The Compose content of every window (AppDriver's steps lay it out). */
    private fun owners(): List<ViewRootForTest> =
        mutableListOf<ViewRootForTest>().also { list -> AppDriver.rootViews().forEach { composeViews(it, list) } }

    private fun nodes(): List<SemanticsNode> {
        val owners = owners()
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach { walk(it) }
        }
        owners.forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    /** Every text shown in Compose, in tree order (activity first, then dialogs). */
    fun texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text.trim() }.orEmpty() }

    fun shows(text: String) = texts().any { it.contains(text) }

    fun waitFor(text: String, timeoutMs: Long = 20_000) = try {
        AppDriver.idleUntil("'$text'", timeoutMs) { shows(text) }
    } catch (e: AssertionError) {
        val calls = TestBackend.server.requests.takeLast(12).map { "${it.method} ${it.path} ${it.status}" }
        throw AssertionError("${e.message}; on screen ${texts()}; last calls $calls")
    }

    fun waitUntilGone(text: String, timeoutMs: Long = 20_000) =
        AppDriver.idleUntil("'$text' to go", timeoutMs) { !shows(text) }

    /**
     * Taps the last (innermost, top-most) clickable node whose text or content description is [label]: a dialog's
     * scrim is clickable too and merges the dialog's texts, so the first match would be the scrim, not the button.
     */
    fun click(label: String) {
        val node = nodes().lastOrNull {
            val labels = it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text.trim() }.orEmpty() +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            label in labels && it.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: error("nothing to tap labelled '$label' in ${texts()}")
        check(node.size.width > 0 && node.size.height > 0) { "'$label' is shown with zero size" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle(300)
    }

    /** Types [text] into the (top-most) text field. */
    fun type(text: String) {
        val node = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: error("no text field")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppDriver.settle(100)
    }

    /** Drags the activity's Compose content down from its top, as a finger pulls a list to refresh it. */
    fun pullDown(activity: android.app.Activity) {
        val view = mutableListOf<ViewRootForTest>().also { composeViews(activity.window.decorView, it) }.first().view
        val start = SystemClock.uptimeMillis()
        val x = view.width / 2f
        var y = view.height * 0.2f
        fun send(action: Int, t: Long) {
            val event = MotionEvent.obtain(start, start + t, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..20) {
            y += view.height * 0.03f
            send(MotionEvent.ACTION_MOVE, i * 16L)
            AppDriver.settle(16)
        }
        send(MotionEvent.ACTION_UP, 21 * 16L)
        AppDriver.settle(300)
    }
}
