/*
 * Resolves a fixed view id on the receiver through the given finder. When the finder returns null,
 * it throws IllegalStateException naming the id and the property.
 */
package app.viewbinding

import android.view.View
import kotlin.reflect.KProperty

internal class ViewIdLookup<ThisRef>(
    private val viewFinder: ThisRef.(Int) -> View?,
    private val viewId: Int
) : (ThisRef, KProperty<*>) -> View {
    override fun invoke(thisRef: ThisRef, desc: KProperty<*>): View =
        viewFinder(thisRef, viewId) ?: throw IllegalStateException(
            "View ID $viewId for '${desc.name}' not found."
        )
}
