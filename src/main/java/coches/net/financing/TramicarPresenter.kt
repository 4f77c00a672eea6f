package coches.net.financing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import f9.AdDetail
import gd0.e_2
import gd0.h_2
import id0.a_2
import jd.TramicarOrigin
import nd.TramicarEvent
import pd0.j_2
import qd0.q_2
import yt.EventDispatcher
import zb.AdDetailUseCase

open class TramicarPresenter(
    private val ui: TramicarView,
    private val adId: String,
    private val origin: TramicarOrigin,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val dispatcher: EventDispatcher,
    private val main: p_2
) : DefaultLifecycleObserver {
    /**
     * Final, so subclasses cannot reorder the steps: the event is dispatched before the ad detail
     * is requested.
     */
    final override fun onCreate(owner: LifecycleOwner) {
        dispatcher.dispatch(TramicarEvent(adId, origin))
        val source = getAdDetailUseCase.getAdDetail(adId, false)
        // maps the ad detail to the Tramicar transfer calculator URL
        val states = q_2(source, TransferUrlMapper).i(GetTalraDorAppraisalUseCase.Error).g(main).n()
            .u(GetTalraDorAppraisalUseCase.Loading)
        val onState: e_2<GetTalraDorAppraisalUseCase> = object : e_2<GetTalraDorAppraisalUseCase> {
            override fun accept(state: GetTalraDorAppraisalUseCase) {
            }
        }
        j_2(states, onState, a_2.d).v(ResultConsumer(ui), ErrorThrower, a_2.c)
    }


    object TransferUrlMapper : h_2<AdDetail, GetTalraDorAppraisalUseCase> {
        override fun apply(source: AdDetail): GetTalraDorAppraisalUseCase {
            // With no photos, urlp is left empty rather than indexing an empty list.
            val url = if (source.photos.isNotEmpty()) {
                source.photos[0]
            } else {
                ""
            }
            // A null brand, model or fuel is inserted into the query as the text "null".
            val brand: String? = source.brand?.name
            val model: String? = source.model?.name
            val fuel: String? = source.fuel?.name
            // Values go in as they are, so a power of 110 becomes "power=110 cv".
            val formattedUrl =
                "https://tramicar.es/calcular-transferencia-motorhub?origen=PARTNER_ID&info=motorhub.example&brand=$brand&model=$model&version=${source.version}" +
                        "&nyear=${source.year}&fuel=$fuel&power=${source.power} cv&urlp=$url"
            return GetTalraDorAppraisalUseCase.Url(formattedUrl)
        }
    }

    class ResultConsumer(private val view: TramicarView) : e_2<GetTalraDorAppraisalUseCase> {
        override fun accept(result: GetTalraDorAppraisalUseCase) {
            view.showResult(result)
        }
    }


    /**
     * Rethrows any stream error instead of passing it to the view.
     */
    object ErrorThrower: e_2<Throwable>{
        override fun accept(e: Throwable) {
            throw e
        }
    }

    interface TramicarView {
        fun showResult(result: GetTalraDorAppraisalUseCase)

        fun showError(error: GetUserAdsStatsInteractor.Error)
    }
}
