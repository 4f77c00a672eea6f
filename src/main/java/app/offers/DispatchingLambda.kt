/*
 * Acts as one single-argument callback whose behaviour is picked by kind: feeding offers into a
 * lazy list, turning a clicked offer id into an open-ad event, or removing finished local media
 * from a repository's pending set. target and extra are cast per case on each call, so a
 * mismatched kind fails only when invoked.
 */
package app.offers

import app.users.ImagesRepository
import app.users.MediaSource
import coches.net.superoffer.SuperOfferActivity
import composable.ComposableLambda
import lazylist.LazyListScope
import ralravik.RalraVikEvent
import ralravik.RalraVikState

class DispatchingLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> { // lazy list
                val scope = p1 as LazyListScope
                val offers = target as List<*>
                val builder = extra as (Any?) -> Any?
                val offerBuilder = RalraVikList.ItemContentType(RalraVikList.NoContentType, offers)
                val itemBuilder = RalraVikList.OfferItemContent(offers, builder)
                scope.items(offers.size, null, offerBuilder, ComposableLambda(true, -632812321, itemBuilder))
                Unit
            }
            1 -> { // click handler
                val offerId = p1 as String
                val vm = (target as SuperOfferActivity).viewModel
                val offers = extra as RalraVikState.Loaded
                // A non-numeric id throws on parsing, and first throws if no loaded ad has that
                // id.
                val offer = offers.ads.first { it.id == offerId.toInt() }
                vm.events.post(RalraVikEvent.OpenAd(offer.id.toString()))
                Unit
            }

            else -> { // completion handler
                val repository = target as ImagesRepository
                val media = extra as MediaSource.Local
                repository.pending.remove(media)
                Unit
            }
        }
}
