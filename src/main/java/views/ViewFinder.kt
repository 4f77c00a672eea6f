package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view of a hand-inflated layout by id, as generated view bindings do. */
object ViewFinder {
    @JvmStatic
    fun findChildView(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
