/*
 * Runs one of two callbacks chosen by kind. Kind 0 shows loading and asks the owner's discard
 * handler to discard the ad whose id is held in callback, with success and failure reported to two
 * consumers built on that handler. Any other kind treats owner as a list and fills the
 * LazyListScope passed in with one row per element, using a key provider and row content built
 * from that same list.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.discard.AdDiscardFailedConsumer
import app.discard.AdDiscardedConsumer
import app.listitems.ItemKeyProvider
import app.rowitems.ItemContent
import app.rowitems.ItemKeys

// Ad discard confirmation and horizontal row content; kind selects which one runs.
class ScreenDispatcher(
    private val kind: Int,
    private val owner: Any,
    private val callback: Any,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val ownerObj = owner as MapLocationTarget
                val view = ownerObj.view
                view.showLoading()
                val discardHandler = ownerObj.discardHandler
                val adId = callback as String
                // Both consumers receive the handler itself, so the result reaches the handler
                // whether the discard succeeds or fails.
                discardHandler.repository.discard(adId)
                    .subscribe(AdDiscardedConsumer(discardHandler), AdDiscardFailedConsumer(discardHandler))
            }
            else -> {
                val listScope = p1 as LazyListScope
                val items = owner as List<*>
                // Count, keys and content all come from the same list, so they stay aligned by
                // index; null is passed as the content type.
                listScope.items(
                    items.size,
                    null,
                    ItemKeyProvider(1, ItemKeys.NONE, items),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ItemContent(items, callback as Function2<LazyItemScope, Int, Unit>),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
        }
    }
}
