package harness

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

// Helpers for screens made of views (the forms of the sell part): what the text-based ones
// (click, type) do for Compose.

/** The view and all its descendants. */
fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

/** The shown view, in any window (the newest first), whose text is [text] (a picker shows its hint until something is picked). */
fun AppHarness.textView(text: String): TextView? =
    windows().reversed().asSequence().flatMap { it.all() }.filterIsInstance<TextView>().firstOrNull { it.text.toString().equals(text, true) && it.isShown }

/** Taps the view showing [text], once it shows (up to 8 s). */
fun AppHarness.clickText(text: String) {
    waitFor(8000) { textView(text) != null }
    requireNotNull(textView(text)) { "no view \"$text\" on ${current.javaClass.name}: ${windows().flatMap { texts(it) }}" }.performClick()
    follow(800)
}

/** Opens the picker showing [hint] and picks [option] in its list. */
fun AppHarness.pick(hint: String, option: String) {
    clickText(hint)
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
    list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    follow(800)
}

/** Types [value] into the input whose hint is [hint]. */
fun AppHarness.fill(hint: String, value: String) {
    current.window.decorView.all().filterIsInstance<EditText>().first { it.hint?.toString() == hint }.setText(value)
    follow(300)
}
