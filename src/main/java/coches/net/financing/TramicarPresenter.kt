/*
 * Turns one ad into a vehicle-transfer calculator link for the view. On create it first dispatches
 * an event carrying the ad id and origin, then fetches the ad detail and maps it to a Url state.
 * It pushes Loading, then Url or Error, onto the main scheduler. The single subscription is kept
 * in a field so that onDestroy can dispose it.
 */
package coches.net.financing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail

import events.EventDispatcher
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.Disposable
import java.net.URLEncoder

open class TramicarPresenter(
    private val ui: TramicarView,
    private val adId: String,
    private val origin: TramicarOrigin,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val dispatcher: EventDispatcher,
    private val main: Scheduler
) : DefaultLifecycleObserver {
    private var disposable: Disposable? = null

    final override fun onCreate(owner: LifecycleOwner) {
        dispatcher.dispatch(TramicarEvent(adId, origin))
        val source = getAdDetailUseCase.getAdDetail(adId, false)
        // maps the ad detail to the Tramicar transfer calculator URL
        val states = source.map(TransferUrlMapper).onErrorReturnItem(GetTalraDorAppraisalUseCase.Error).observeOn(main).toObservable()
            .startWithItem(GetTalraDorAppraisalUseCase.Loading)
        val onState: Consumer<GetTalraDorAppraisalUseCase> = object : Consumer<GetTalraDorAppraisalUseCase> {
            override fun accept(state: GetTalraDorAppraisalUseCase) {
            }
        }
        // Fetch and mapping failures have already become the Error state upstream, so every state,
        // Error included, reaches the view through showResult. ErrorThrower only sees throwables
        // raised after onErrorReturnItem.
        disposable = states.doOnNext(onState).subscribe(ResultConsumer(ui), ErrorThrower, Functions.EMPTY_ACTION)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing stops states from reaching the view after destroy, and clearing the field
        // drops the finished subscription.
        disposable?.dispose()
        disposable = null
    }

    object TransferUrlMapper : Function<AdDetail, GetTalraDorAppraisalUseCase> {
        override fun apply(source: AdDetail): GetTalraDorAppraisalUseCase {
            // The first image becomes the preview parameter; with no images the empty string is
            // encoded, leaving urlp= with no value.
            val url = if (source.images.isNotEmpty()) {
                source.images[0]
            } else {
                ""
            }
            val brand: String? = source.make?.name
            val model: String? = source.model?.name
            val fuel: String? = source.fuelType?.label
            // Power goes in as it is, so a power of 110 becomes "power=110 cv".
            val formattedUrl =
                "https://tramicar.es/calcular-transferencia-motorhub?origen=PARTNER_ID&info=motorhub.example&brand=${enc(brand)}&model=${enc(model)}&version=${enc(source.version)}" +
                        "&nyear=${source.year}&fuel=$fuel&power=${source.power} cv&urlp=${enc(url)}"
            return GetTalraDorAppraisalUseCase.Url(formattedUrl)
        }

        /**
         * Values are turned to text before encoding, so a null brand becomes the literal text null
         * in the link, and spaces become plus signs.
         */
        private fun enc(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")
    }

    class ResultConsumer(private val view: TramicarView) : Consumer<GetTalraDorAppraisalUseCase> {
        override fun accept(result: GetTalraDorAppraisalUseCase) {
            view.showResult(result)
        }
    }

    /**
     * Rethrows the error instead of swallowing it.
     */
    object ErrorThrower: Consumer<Throwable>{
        override fun accept(e: Throwable) {
            throw e
        }
    }

    interface TramicarView {
        fun showResult(result: GetTalraDorAppraisalUseCase)

        fun showError(error: GetTalraDorAppraisalUseCase.Error)
    }
}
