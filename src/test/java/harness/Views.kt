package harness

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

// Helpers for screens made of views (the form builder's forms): a view by its text or hint.

fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

/** Taps the view showing [text] (a picker shows its hint until something is picked). */
fun AppHarness.clickText(text: String) {
    current.window.decorView.all().filterIsInstance<TextView>().first { it.text.toString().equals(text, true) && it.isShown }.performClick()
    follow(800)
}

/** Opens the picker showing [hint] and picks [option] in its list. */
fun AppHarness.pick(hint: String, option: String) {
    waitFor { current.window.decorView.all().filterIsInstance<TextView>().any { it.text.toString() == hint } }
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
