/*
 * Turns one function object into one of nine actions, picked by the integer kind fixed at
 * construction, so the same type can serve as many different callbacks. On each call, invoke casts
 * the argument and the target to the types that kind expects and either returns a new value or
 * performs a side effect and returns Unit. A mismatch between kind, target and argument type shows
 * up as a ClassCastException at call time.
 */
package app.account.compose

import android.content.Context
import app.adlist.events.AdListEvent
import app.adlist.model.AdCard
import app.adlist.ui.AdListFragment
import app.filters.state.FiltersState
import app.gallery.GalleryViewModel
import app.logging.Logger
import app.serialization.SingletonSerializer
import app.suggestions.mapper.SuggestionsMapper
import app.suggestions.ui.SuggestionsEvent
import app.suggestions.ui.SuggestionsFragment
import app.sync.SyncState
import app.sync.SyncStatus
import coches.net.superoffer.SuperOfferActivity
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.ui.c
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Single callback that runs one of several actions, chosen by [kind], on [target].
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // Any kind outside 0 to 7, negatives included, falls through to the last branch.
        when (kind) {
            0 -> {
                val item = p0 as SelectableItem
                val list = target as List<SelectableItem>
                // Toggles membership and returns a new list, leaving target untouched: for [a, b],
                // item b gives [a] and item c gives [a, b, c]; minus drops only the first equal
                // element.
                return if (list.contains(item)) list - item else list + item
            }
            1 -> {
                val item = p0 as AdCard
                // Disabled cards do nothing, but the call still returns Unit.
                if (!item.isDisabled) {
                    (target as AdListFragment).viewModel().events.send(AdListEvent.AdClicked(item.id))
                }
                return Unit
            }
            2 -> {
                val set = p0 as Set<Int>
                if (set.isNotEmpty()) {
                    val ralraVikActivity = target as SuperOfferActivity
                    // Positions are recorded only while offers outnumber the set; the first
                    // element in the set's iteration order is left out.
                    if (ralraVikActivity.offers.size > set.size) {
                        ralraVikActivity.viewedPositions.addAll(set.drop(1))
                    }
                }
                return Unit
            }
            3 -> {
                val state = p0 as FiltersState
                // Only the range's upper bound changes, to the target; every other field is
                // copied.
                return state.copy(range = state.range.copy(to = target as AdItem))
            }
            4 -> return c(target as SaitamaAdId, p0 as Context)
            5 -> {
                val position = p0 as Int
                Logger.instance.debug("Update position to $position")
                (target as GalleryViewModel).currentPosition.send(position)
                return Unit
            }
            6 -> {
                p0 as SyncState
                // The argument is only cast; the result is derived from target alone.
                return (target as SyncState.Content).withStatus(SyncStatus.ERROR)
            }
            7 -> {
                val builder = p0 as ClassSerialDescriptorBuilder
                // Copies the serializer's class annotations onto the descriptor being built.
                builder.annotations = (target as SingletonSerializer).classAnnotations
                return Unit
            }
            else -> {
                // The cast fails for any other argument type before the close event is sent.
                p0 as SuggestionsMapper
                (target as SuggestionsFragment).events.send(SuggestionsEvent.Close)
                return Unit
            }
        }
    }
}
