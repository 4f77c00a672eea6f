package harness

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

// Helpers for controls that the text-based ones (click, type) can't reach: checkboxes and switches
// beside a text, icons without text, and what shows in other windows (dialogs, drop-down menus).

/** Every window's root view, the newest last (the activity's, dialogs', popups'). */
fun AppHarness.windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    return views.filter { it.isAttachedToWindow }
}

/** The first Compose node, newest window first, that [match] accepts (in the merged tree: a button holds its text). */
fun AppHarness.find(merged: Boolean = false, match: (SemanticsNode) -> Boolean): SemanticsNode? {
    fun walk(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull(::walk)
    fun inView(view: View): SemanticsNode? {
        if (view.visibility != View.VISIBLE) return null
        if (view is ViewRootForTest) {
            val owner = view.semanticsOwner
            walk(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)?.let { return it }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) inView(view.getChildAt(i))?.let { return it }
        return null
    }
    return windows().reversed().firstNotNullOfOrNull(::inView)
}

private fun SemanticsNode.has(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
private fun SemanticsNode.hasDeep(text: String): Boolean = has(text) || children.any { it.hasDeep(text) }

/** Waits up to 8 s for a node [match] accepts, following the app meanwhile. */
fun AppHarness.awaitNode(what: String, merged: Boolean = false, match: (SemanticsNode) -> Boolean): SemanticsNode {
    val end = System.currentTimeMillis() + 8000
    while (System.currentTimeMillis() < end) {
        find(merged, match)?.let { return it }
        follow(200)
    }
    return requireNotNull(find(merged, match)) { "no $what on ${current.javaClass.name}: ${texts()}" }
}

private fun AppHarness.tapNode(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action?.invoke()
    // follow() does not return while a drop-down menu's popup shows (the popup asks for a new
    // frame at every frame): run the main looper task by task for a while first.
    settle()
    if (windows().none { it.javaClass.simpleName == "PopupLayout" }) follow(500)
}

/** Runs the main looper's tasks one at a time for [ms] of the app's clock (at most 3,000 tasks). */
fun AppHarness.settle(ms: Long = 500) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val end = android.os.SystemClock.uptimeMillis() + ms
    var tasks = 0
    while (android.os.SystemClock.uptimeMillis() < end && tasks++ < 3000) {
        if (looper.isIdle && looper.nextScheduledTaskTime.toMillis() == 0L) android.os.SystemClock.sleep(10) else looper.runOneTask()
    }
}

/** Taps what shows [text], in any window (a dialog's or a menu's too). */
fun AppHarness.tap(text: String) = tapNode(awaitNode("\"$text\"", merged = true) { it.has(text) && SemanticsActions.OnClick in it.config })

/** Types [value] into the field labelled [label], in any window. */
fun AppHarness.enter(label: String, value: String) {
    awaitNode("field \"$label\"") { it.hasDeep(label) && SemanticsActions.SetText in it.config }
        .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
    follow(200)
}

/** Taps the element with the test tag [tag]. */
fun AppHarness.tapTag(tag: String) = tapNode(awaitNode("tag $tag", merged = true) { it.config.getOrNull(SemanticsProperties.TestTag) == tag })

/** Taps the first clickable element after [text] in the same row (an icon without text). */
fun AppHarness.tapAfter(text: String) {
    val row = awaitNode("row of \"$text\"") { n -> n.children.any { it.has(text) } }
    tapNode(row.children.dropWhile { !it.has(text) }.first { SemanticsActions.OnClick in it.config })
}

/** The checkbox or switch beside [text] (in the same row). */
fun AppHarness.toggleNode(text: String): SemanticsNode {
    fun toggleIn(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.ToggleableState) != null) n else n.children.firstNotNullOfOrNull(::toggleIn)
    // The innermost node holding the text that also holds a toggle.
    return awaitNode("toggle beside \"$text\"") { n -> n.hasDeep(text) && toggleIn(n) != null && n.children.none { it.hasDeep(text) && toggleIn(it) != null } }
        .let { requireNotNull(toggleIn(it)) }
}

/** Taps the checkbox or switch beside [text]. */
fun AppHarness.toggle(text: String) = tapNode(toggleNode(text))
