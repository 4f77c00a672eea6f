package coches.net.detail.screen

import detailview.SimilarAdsView
import usecase.AdDetailUseCase
import events.EventDispatcher
import dd0.p_2
import ed0.b_2
import addetail.AdDetail
import addetail.DistanceLabel
import ads.AdItem
import adlist.AdListItem
import gd0.h_2
import qd0.q_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coches.net.core.extensions.toPriceLabel
import dates.toRelativePreFormattedDate
import formatting.formattedPriceThousands
import java.util.Locale

class SimilarAdsPresenter(
    private val adId: String,
    private val view: SimilarAdsView,
    private val adDetailUseCase: AdDetailUseCase,
    private val eventDispatcher: EventDispatcher,
    private val main: p_2,
) : DefaultLifecycleObserver {

    private val disposables = b_2()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val s = q_2(adDetailUseCase.get(adId = adId, isLocalChange = false), SimilarAdsMapper)
            .i(SimilarAdsState.SimilarAdsEmpty)
            .n()
            .s(main)
            .u(SimilarAdsState.SimilarAdsUnwrapped)
            .v({ view.render(it) }, {
                throw it
            }, id0.a_2.c)

        wd0.a_2.a(disposables, s)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }

    private object SimilarAdsMapper : h_2<AdDetail, SimilarAdsState> {
        override fun apply(adDetail: AdDetail): SimilarAdsState {
            // Null and empty lists both give SimilarAdsEmpty, so the !! below cannot throw.
            if (adDetail.similarAds.isNullOrEmpty()) {
                return SimilarAdsState.SimilarAdsEmpty
            }
            // index is the zero-based position in similarAds and is set before the list goes on to
            // the next step.
            return adDetail.similarAds!!.mapIndexed { index, adItem: AdItem ->
                AdListItem(
                    id = adItem.id.toInt(),
                    index = index,
                    title = adItem.title,
                    km = when (val distanceLabel = adItem.distanceLabel) {
                        // KmZero shows "Km 0" and a missing label shows "N/D". Otherwise the
                        // formatted value is followed by "km", formatted with the device's default
                        // locale.
                        DistanceLabel.KmZero -> "Km 0"
                        is DistanceLabel.KmDistance -> String.format(
                            Locale.getDefault(),
                            "%skm",
                            distanceLabel.value.formattedPriceThousands(),
                        )
                        null -> "N/D"
                    },
                    prices = adItem.price.coin.toPriceLabel(),
                    photo = adItem.pictureUrl.orEmpty(),
                    year = adItem.matriculationYear.toString(),
                    fuelType = ie0.d0_2.H(adItem.phrases),
                    cuotaLabel = ie0.f0_2.a,
                    tradeType = adItem.tradeType?.label,
                    publicationDate = adItem.publicationDate?.date?.toRelativePreFormattedDate(),
                )
            }.let { ie0.d0_2.c0(it, 8) }
                .let { SimilarAdsState.SimilarAdsLoaded(it) }
        }
    }
}
