package ralbenor.com.au.ralbenor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/**
 * What an activity's window shows: its pixels (the decor view drawn into a bitmap; needs
 * `@GraphicsMode(NATIVE)`) and its visible text, read from shown TextViews and from the semantics of
 * Compose content, in tree order (an empty field shows its hint).
 */
object ScreenDump {

    fun bitmap(activity: Activity): Bitmap {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        return bitmap
    }

    fun visibleText(activity: Activity): List<String> = visibleText(activity.window.decorView)

    /** The text a window shows (a dialog's or bottom sheet's root view as well as an activity's). */
    fun visibleText(root: View): List<String> = mutableListOf<String>().also { walk(root, it) }

    /** Writes [dir]/screen.png and [dir]/screen.txt; returns the text. */
    fun write(activity: Activity, dir: File): List<String> {
        dir.mkdirs()
        File(dir, "screen.png").outputStream().use { bitmap(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val text = visibleText(activity)
        File(dir, "screen.txt").writeText(text.joinToString("\n", postfix = "\n"))
        return text
    }

    /** The words a text view shows: its text, or an empty field's hint. */
    fun shownText(view: TextView): String = view.text.ifEmpty { view.hint ?: "" }.toString().trim()

    private fun walk(view: View, out: MutableList<String>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        when (view) {
            is ViewRootForTest -> semantics(view.semanticsOwner.rootSemanticsNode, view.view, out)
            is TextView -> shownText(view).takeIf { it.isNotEmpty() }?.let { out += it }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, root: View, out: MutableList<String>) {
        val bounds = node.boundsInRoot
        if (bounds.width <= 0f || bounds.height <= 0f || bounds.right <= 0f || bounds.bottom <= 0f ||
            bounds.left >= root.width || bounds.top >= root.height
        ) return
        if (node.config.getOrNull(SemanticsProperties.InvisibleToUser) != null) return
        node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let { out += it.trim() }
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.takeIf { it.isNotBlank() }?.let { out += it.trim() }
        node.children.forEach { semantics(it, root, out) }
    }
}
