package harness

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Taps the first Compose node, in the top window that has one (windows() of Controls.kt), whose text, content description or
 * test tag is [label], waiting up to 5 s for it.
 */
fun AppHarness.tapAny(label: String) {
    var node: SemanticsNode? = null
    waitFor { node = windows().reversed().firstNotNullOfOrNull { findLabel(it, label) }; node != null }
    requireNotNull(node) { "no \"$label\" in any window" }.config[SemanticsActions.OnClick].action!!.invoke()
    follow(500)
}

/**
 * Turns animations off, as on a test device: a running animation (a spinner waiting for a web page
 * that never loads here, a menu's) keeps Robolectric's looper from ever idling.
 */
fun AppHarness.animationsOff() {
    android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
}

/**
 * Taps [label] like [tapAny], but runs the main looper one task at a time meanwhile and after: a
 * Compose popup menu under Robolectric keeps posting work, so the looper never idles while it shows.
 */
fun AppHarness.tapStepping(label: String, maxTasks: Int = 5000) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    repeat(maxTasks) {
        windows().reversed().firstNotNullOfOrNull { findLabel(it, label) }?.let { node ->
            node.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(200) { looper.runOneTask() }
            return
        }
        looper.runOneTask()
        Thread.sleep(1)
    }
    error("no \"$label\" in any window")
}

private fun findLabel(view: View, label: String): SemanticsNode? {
    if (view.visibility != View.VISIBLE) return null
    if (view is ViewRootForTest) {
        fun walk(n: SemanticsNode): SemanticsNode? {
            val labels = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.TestTag))
            if (label in labels && n.config.getOrNull(SemanticsActions.OnClick) != null) return n
            return n.children.firstNotNullOfOrNull { walk(it) }
        }
        walk(view.semanticsOwner.rootSemanticsNode)?.let { return it }
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) findLabel(view.getChildAt(i), label)?.let { return it }
    return null
}
