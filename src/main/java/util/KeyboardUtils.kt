package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

object KeyboardUtils {
    /**
     * Hides the soft keyboard of the fragment's window, if it is shown.
     */
    fun hide(fragment: Fragment) {
        val view = fragment.view ?: fragment.activity?.currentFocus ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
