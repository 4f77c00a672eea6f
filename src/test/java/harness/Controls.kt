package harness

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

// The controls of the screen on top, in any of its windows (the activity's, a dialog's, a drop-down
// menu's): what shows a label, fields, checkboxes and switches beside a text, icons without text.

/** Every window's root view, the newest last (the activity's, dialogs', popups'). */
fun AppHarness.windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    return views.filter { it.isAttachedToWindow }
}

/** The first Compose node, newest window of the screen first, that [match] accepts (in the merged tree: a button holds its text). */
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
    return screenWindows().reversed().firstNotNullOfOrNull(::inView)
}

/** Whether the node's text, content description or test tag is [label]. */
fun SemanticsNode.has(label: String) =
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
        label in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || config.getOrNull(SemanticsProperties.TestTag) == label

private fun SemanticsNode.hasDeep(text: String): Boolean = has(text) || children.any { it.hasDeep(text) }

/** Waits up to 8 s for what [find] finds, running the app meanwhile. */
private fun <T : Any> AppHarness.awaitFound(what: String, find: () -> T?): T {
    val end = System.currentTimeMillis() + 8000
    while (true) {
        find()?.let { return it }
        require(System.currentTimeMillis() < end) { "no $what on ${current.javaClass.name}: ${screenWindows().flatMap { texts(it) }}" }
        step(200)
    }
}

/** Waits up to 8 s for a node [match] accepts, running the app meanwhile. */
fun AppHarness.awaitNode(what: String, merged: Boolean = false, match: (SemanticsNode) -> Boolean): SemanticsNode = awaitFound(what) { find(merged, match) }

/** The Compose element showing [label] (its text, content description or test tag) that takes a tap, once it shows. */
fun AppHarness.button(label: String) = awaitNode("\"$label\"", merged = true) { it.has(label) && SemanticsActions.OnClick in it.config }

/** Taps [node] without following the activities that the app starts (another app's, such as the dialler). */
fun AppHarness.press(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action?.invoke()
}

/** Runs the main looper's tasks one at a time for [ms] of the app's clock (at most 3,000 tasks). */
private fun AppHarness.settle(ms: Long) {
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val end = android.os.SystemClock.uptimeMillis() + ms
    var tasks = 0
    while (android.os.SystemClock.uptimeMillis() < end && tasks++ < 3000) {
        if (looper.isIdle && looper.nextScheduledTaskTime.toMillis() == 0L) android.os.SystemClock.sleep(10) else looper.runOneTask()
    }
}

/**
 * Runs the app for [ms]: task by task while a drop-down menu's popup shows (the popup asks for a
 * new frame at every frame, so follow() would not return), else following it.
 */
private fun AppHarness.step(ms: Long) = if (windows().any { it.javaClass.simpleName == "PopupLayout" }) settle(ms) else follow(ms)

/** Runs the app after a tap: task by task first, as the tap may open a drop-down menu. */
private fun AppHarness.afterTap() {
    settle(500)
    step(500)
}

/**
 * Taps what shows [label] in any window of the screen on top, once it shows: a Compose element
 * (its text, content description or test tag) or else a view (its text).
 */
fun AppHarness.tap(label: String) {
    val found = awaitFound("\"$label\"") { find(merged = true) { it.has(label) && SemanticsActions.OnClick in it.config } ?: textView(label) }
    if (found is View) found.performClick() else press(found as SemanticsNode)
    afterTap()
}

/** Types [value] into the field labelled [label], in any window of the screen; the field, for its keyboard action. */
fun AppHarness.enter(label: String, value: String): SemanticsNode =
    awaitNode("field \"$label\"") { it.hasDeep(label) && SemanticsActions.SetText in it.config }.also {
        it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        follow(200)
    }

/** Taps the first clickable element after [text] in the same row (an icon without text). */
fun AppHarness.tapAfter(text: String) {
    val row = awaitNode("row of \"$text\"") { n -> n.children.any { it.has(text) } }
    press(row.children.dropWhile { !it.has(text) }.first { SemanticsActions.OnClick in it.config })
    afterTap()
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
fun AppHarness.toggle(text: String) {
    press(toggleNode(text))
    afterTap()
}

/**
 * Turns animations off, as on a test device: a running animation (a spinner waiting for a web page
 * that never loads here, a menu's) keeps Robolectric's looper from ever idling.
 */
fun AppHarness.animationsOff() {
    android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
}
