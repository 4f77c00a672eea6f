/*
 * Runs one of several single-argument callbacks chosen by `kind`, casting `target`, `extra` and
 * the argument to that kind's types. Kind 0 stores a checked flag and forwards it, kind 1 replaces
 * a held search filter, and other kinds add lazy list items.
 */
package app.detail.ui2

import ad.detail.ui.ItemKeyProvider
import ad.detail.ui.LazyItemContent
import app.form.model.SearchFilter
import composable.ComposableLambda
import kotlin.jvm.internal.Ref
import lazylist.LazyListScope
import lists.LazyItemsProvider
import state.MutableStateHolder

// Several single-argument callbacks sharing one class; [kind] selects which one runs.
class TaggedLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The state holder is updated before the callback runs, so the callback sees the
                // new value.
                val newChecked = p1 as Boolean
                (target as MutableStateHolder<Boolean>).value = newChecked
                (extra as (Boolean) -> Unit)(newChecked)
            }

            1 -> {
                // The filter is copied rather than changed in place, with only `radiusInKmMax`
                // replaced by `extra`.
                val range = p1 as SearchFilter
                (target as Ref.ObjectRef<SearchFilter>).element = range.copy(radiusInKmMax = extra as String)
            }

            else -> {
                // One lazy item is emitted per list element, passing null as the key argument.
                val list = target as ArrayList<*>
                (p1 as LazyListScope).items(
                    list.size,
                    null,
                    LazyItemsProvider(3, ItemKeyProvider.DEFAULT, list),
                    ComposableLambda(true, -632812321, LazyItemContent(list, extra as () -> Unit)),
                )
            }
        }
    }
}
