/*
 * Builds the home's block of recently seen ads. It turns up to ten viewed ads into small cards by
 * fetching each ad's detail. If none survive, it falls back to the first ten ads of a
 * relevance-ordered search by homeSection. The result, or any failure, becomes the channel's
 * state, and actions sent in are re-emitted as effects.
 */
package home.presenters

import app.adlist.AdSearchRepository
import app.analytics.events3.AlertsViewModel
import app.cards.MicroCardModel
import app.detail.GetAdDetailUseCase
import app.form.model.AdSearch
import app.form.model.OrderValue
import app.presentation.EventChannel
import app.util.NumberFormatter
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.await
import lastviewed.GetLastViewedAdsUseCase
import tagged.TaggedValue

/**
 * The ads the user viewed lately (SEEN); when there are none, the newest ads (NEW).
 */
class LastViewsDelegate(
    private val getLastViewedAds: GetLastViewedAdsUseCase,
    private val getAdDetail: GetAdDetailUseCase,
    private val adSearchRepository: AdSearchRepository,
    val tracker: AlertsViewModel,
) : EventChannel<TaggedValue<LastViews>, LastViewsAction>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() {
        try {
            // A viewed ad whose detail fails to load is dropped rather than failing the block, and
            // a year of zero or less shows no year. With three viewed ads of which one fails, the
            // block shows two SEEN cards.
            val seen = getLastViewedAds().subscribeOn(Schedulers.io()).await().take(MAX_ADS).mapNotNull { viewed ->
                runCatching { getAdDetail(viewed.id).await() }.getOrNull()?.let { ad ->
                    MicroCardModel(ad.id, ad.title, NumberFormatter.formatPrice(ad.price.amount), ad.year.takeIf { it > 0 }?.toString(), ad.images)
                }
            }
            val lastViews = if (seen.isNotEmpty()) {
                LastViews(LastViews.AdsType.SEEN, seen)
            } else {
                // This branch is also reached when every detail call failed, not only when nothing
                // was viewed; these cards show the province where seen cards show the year.
                val search = AdSearch(vehicleType = homeSection, order = OrderValue.RELEVANCE)
                val newAds = adSearchRepository.searchAds(search, 1).await().ads.take(MAX_ADS).map { ad ->
                    MicroCardModel(ad.id, ad.title, NumberFormatter.formatPrice(ad.price.value), ad.provinceName, ad.images)
                }
                LastViews(LastViews.AdsType.NEW, newAds)
            }
            updateState { TaggedValue.Success(lastViews, null) }
        } catch (e: Exception) {
            updateState { TaggedValue.ErrorState(e.message, 0) }
        }
    }

    override fun send(message: Any?) {
        if (message is LastViewsAction) emitEffect(message)
    }

    fun sendEvent(action: LastViewsAction) = send(action)

    private companion object {
        const val MAX_ADS = 10
    }
}

/**
 * The cards of the seen-ads block and which kind they are.
 */
data class LastViews(val type: AdsType, val ads: List<MicroCardModel>) {
    enum class AdsType { SEEN, NEW }
}
