/*
 * A single one-argument function object whose branch is picked by kind. Each branch casts target,
 * and the argument where it is used, to the type that branch needs. A wrong cast throws
 * ClassCastException. Kind 0 is a link-equality predicate, kind 3 resizes a popup, and every kind
 * above 4 runs the traversal check in the else branch.
 */
package app.answers

import O0.O0_2
import Y.S0_2
import Y.T0_2
import androidx.compose.ui.window.PopupLayout
import app.answers.model.Answer
import h3.n_2
import kotlin.Unit
import kotlin.jvm.internal.J_2
import l1.m_2
import t0.f_2

class CallbackFunction(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The owner and node arguments are dropped. Kind 5 sends every call to the else branch, with
     * handled stored as target.
     */
    constructor(owner: t0.b_2, node: f_2, handled: J_2) : this(handled, 5)

    override fun invoke(o: Any?): Any? = when (kind) {
        // Returns true when the argument's link equals the target answer's link, for use with
        // calls such as removeAll or firstOrNull.
        0 -> (o as Answer).link == (target as Answer).link
        1 -> S0_2(o as T0_2, target as (Any?) -> Any?)
        2 -> n_2(target as h3.a_2)
        3 -> {
            val packed = (o as m_2).a
            val size = m_2(packed)
            val popupLayout = target as PopupLayout
            // The size is set before E() is called on the layout, so that call already sees the
            // new content size.
            popupLayout.popupContentSize = size
            popupLayout.E()
            Unit
        }
        4 -> {
            val cause = o as Throwable
            (target as Xn.c_2).cancel(false)
            Unit
        }
        else -> {
            val node = o as f_2
            // A node whose m flag is false has its subtree skipped. Otherwise node.q must be null,
            // it is set to null, and traversal goes on.
            if (!node.m) {
                O0_2.SkipSubtreeAndContinueTraversal
            } else {
                if (node.q != null) L0.a_2.b("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                node.q = null
                val ref = target as J_2
                ref.a = ref.a
                O0_2.ContinueTraversal
            }
        }
    }
}
