package home.presenters

import app.callback.FilterProvider
import app.presentation.EventChannel
import bconf.BconfRepository
import kotlinx.coroutines.rx3.await
import model.OfferType
import model.OfferTypeView
import tagged.TaggedValue

/**
 * The offer types of the bconf (new, used, km 0 …), the ones of the current search selected.
 */
class HomeOfferTypeDelegate(
    private val bconfRepository: BconfRepository,
    private val filterProvider: FilterProvider,
) : EventChannel<TaggedValue<List<OfferTypeView>>, OfferTypeView>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() {
        try {
            val selected = filterProvider.state.blockingFirst().offerTypes
            val offerTypes = bconfRepository.getBconf().await().map("offerTypeRevised").map { (id, label) ->
                OfferTypeView(OfferType(id, label), id in selected)
            }
            updateState { TaggedValue.Success(offerTypes, null) }
        } catch (e: Exception) {
            updateState { TaggedValue.ErrorState(e.message, 0) }
        }
    }

    /**
     * A tap on an offer type adds it to the current search, or takes it out when it was in.
     */
    fun onOfferTypeSelected(offerTypeView: OfferTypeView) {
        val filter = filterProvider.state.blockingFirst()
        val id = offerTypeView.offerType.id
        val offerTypes = if (offerTypeView.selected) filter.offerTypes - id else filter.offerTypes + id
        filterProvider.setFilter(filter.copy(offerTypes = offerTypes))
        updateState { state ->
            TaggedValue.Success(state.data?.map { if (it.offerType.id == id) it.copy(selected = !offerTypeView.selected) else it }, null)
        }
    }

    fun onRetry() {
        updateState { TaggedValue.Loading(null, null) }
        reload()
    }
}

/**
 * Told when an offer type is picked or its block asks to load again.
 */
interface HomeOfferTypeListener {
    fun onOfferTypeSelected(offerTypeView: OfferTypeView)

    fun onRetry()
}
