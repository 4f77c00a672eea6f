/*
 * A zero-argument function whose behaviour depends on caseIndex. Case 0 builds a log message
 * naming a path that is not a directory. Any other case compares a page's recorded child count
 * with the current number of children under the page's root.
 */
package app.persistence

import layout.ConsentScreenState
import nodes.TreeNode
import vectors.ItemVector
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.Locale

class DirectoryCheckLambda(
    val target: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 requires target to be a File; any other type throws ClassCastException
                // when invoked.
                val pathName = (target as File).path
                return java.lang.String.format(Locale.US, "Unable to move files; file is not a directory: %s", pathName)
            }
            else -> {
                val page = (target as ConsentScreenState).current()
                val pageDescription = page.root
                val preferences = (pageDescription.children() as ItemVector.AsList).vector
                val sampledActiveTime = preferences.size

                // A changed child count marks every tracked entry as stale
                if (page.childCount != sampledActiveTime) {
                    for (slot in page.entries.values) {
                        slot.stale = true
                    }
                    // The update request is skipped when the root's state already shows one
                    // requested.
                    if (!pageDescription.state.updateRequested) {
                        TreeNode.requestUpdate(pageDescription, false, 7)
                    }
                }
                return Unit
            }
        }
    }
}
