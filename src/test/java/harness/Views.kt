package harness

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

// Helpers for screens made of views (the forms of the sell part); tap() reaches their views too.

/** The view and all its descendants. */
fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

/** The shown view, in any window of the screen (the newest first), whose text is [text] (a picker shows its hint until something is picked). */
fun AppHarness.textView(text: String): TextView? =
    screenWindows().reversed().asSequence().flatMap { it.all() }.filterIsInstance<TextView>().firstOrNull { it.text.toString().equals(text, true) && it.isShown }

/** Opens the picker showing [hint] and picks [option] in its list. */
fun AppHarness.pick(hint: String, option: String) {
    tap(hint)
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
    list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    follow(800)
}

/** The input whose hint is [hint], on the screen on top. */
fun AppHarness.input(hint: String): EditText = current.window.decorView.all().filterIsInstance<EditText>().first { it.hint?.toString() == hint }

/** Types [value] into the input whose hint is [hint]. */
fun AppHarness.fill(hint: String, value: String) {
    input(hint).setText(value)
    follow(300)
}
