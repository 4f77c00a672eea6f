package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import ui.StatsView
import usecase.AdDetailUseCase

internal class StatsPresenter(
    private val adId: Int,
    private val view: StatsView,
    private val adDetailUseCase: AdDetailUseCase,
    private val mainScheduler: dd0.p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    override fun onCreate(owner: LifecycleOwner) {
        val adDetail = qd0.a_2(adDetailUseCase.getAdDetail(adId.toString(), false))
        val disposable = qd0.q_2(adDetail, AdDetailMapper)
            .i(StatsState.Empty)
            .n()
            .s(mainScheduler)
            .u(StatsState.Reset)
            .v(gd0.e_2<StatsState> { view.showStats(it) }, ErrorConsumer, id0.a_2.c)
        wd0.a_2.a(disposables, disposable)
    }

    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) = disposables.d()
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Rethrows every error it receives instead of handing a fallback to the view.
     */
    private object ErrorConsumer : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }

    /**
     * A missing chargeInfo maps to Empty. A present chargeInfo with a null field reports 0 for
     * that field, e.g. minutes = null, kwh = 22 gives Stats(minutes = 0, kwh = 22).
     */
    private object AdDetailMapper : gd0.h_2<AdDetail, StatsState> {
        override fun apply(adDetail: AdDetail): StatsState =
            adDetail.chargeInfo?.let {
                StatsState.Content.Stats(
                    minutes = it.minutes ?: 0,
                    kwh = it.kwh ?: 0
                )
            } ?: StatsState.Empty
    }
}
