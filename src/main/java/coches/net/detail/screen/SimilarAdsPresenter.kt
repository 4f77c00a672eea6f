/*
 * Loads the ad's detail, turns the first eight of its similar ads into list items and renders them
 * through the view. onCreate runs the detail through SimilarAdsMapper and turns any failure into
 * the empty state. It then moves delivery to the main scheduler and emits the unwrapped state
 * first. onDestroy disposes the subscription.
 */
package coches.net.detail.screen

import app.detail.GetAdDetailUseCase as AdDetailUseCase
import events.EventDispatcher
import model.AdDetail
import model.DistanceLabel
import model.SimilarAd as AdItem
import adlist.AdListItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coches.net.core.extensions.toPriceLabel
import dates.toRelativePreFormattedDate
import formatting.formattedPriceThousands
import java.util.Locale
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

class SimilarAdsPresenter(
    private val adId: String,
    private val view: SimilarAdsView,
    private val adDetailUseCase: AdDetailUseCase,
    private val eventDispatcher: EventDispatcher,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // startWithItem follows observeOn, so SimilarAdsUnwrapped is rendered synchronously on the
        // calling thread before the mapped or empty state arrives on main.
        val subscription = adDetailUseCase.getAdDetail(adId, false).map(SimilarAdsMapper)
            .onErrorReturnItem(SimilarAdsState.SimilarAdsEmpty)
            .toObservable()
            .observeOn(main)
            .startWithItem(SimilarAdsState.SimilarAdsUnwrapped)
            .subscribe({ view.render(it) }, {
                // Failures of the lookup or the mapper never get here, since onErrorReturnItem has
                // already replaced them with SimilarAdsEmpty.
                throw it
            }, Functions.EMPTY_ACTION)

        disposables.add(subscription)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    private object SimilarAdsMapper : Function<AdDetail, SimilarAdsState> {
        override fun apply(adDetail: AdDetail): SimilarAdsState {
            // A null list and an empty list both give SimilarAdsEmpty.
            if (adDetail.similarAds.isNullOrEmpty()) {
                return SimilarAdsState.SimilarAdsEmpty
            }
            // The !! cannot fail after the check above. Every ad is mapped before take(8) trims
            // the list, and index is the position in the full list. For example, 12 similar ads
            // give items with index 0 to 11, and the first eight, with index 0 to 7, are kept.
            // fuelType is the first phrase, or null when there are none, and cuotaLabel is always
            // null here.
            return adDetail.similarAds!!.mapIndexed { index, adItem: AdItem ->
                AdListItem(
                    id = adItem.id.toInt(),
                    index = index,
                    title = adItem.title,
                    km = when (val distanceLabel = adItem.distanceLabel) {
                        // KmZero gives fixed text, and a distance is formatted by
                        // formattedPriceThousands with "km" appended. A missing label gives "N/D".
                        DistanceLabel.KmZero -> "Km 0"
                        is DistanceLabel.KmDistance -> String.format(
                            Locale.getDefault(),
                            "%skm",
                            distanceLabel.value.formattedPriceThousands(),
                        )
                        null -> "N/D"
                    },
                    prices = adItem.price.toPriceLabel(),
                    photo = adItem.pictureUrl.orEmpty(),
                    year = adItem.matriculationYear.toString(),
                    fuelType = adItem.phrases.firstOrNull(),
                    cuotaLabel = null,
                    tradeType = adItem.tradeType?.label,
                    publicationDate = adItem.publicationDate?.toRelativePreFormattedDate(),
                )
            }.let { it.take(8) }
                .let { SimilarAdsState.SimilarAdsLoaded(it) }
        }
    }
}
