package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.ads.vk_2
import model.AdDetail
import navigation.Navigator
import ui.TramicarCardView
import usecase.AdDetailUseCase

internal class TramicarCardPresenter(
    private val adId: Int,
    private val view: TramicarCardView,
    private val adDetailUseCase: AdDetailUseCase,
    private val adDetailNavigator: Navigator,
    private val mainScheduler: dd0.p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()
    /**
     * Each String pushed here can lead to adDetailNavigator.openTramicar.
     */
    val adIdSubject = be0.b_2<String>()

    override fun onCreate(owner: LifecycleOwner) {
        // This single value feeds both the card state chain and the navigation chain.
        val adDetail = qd0.a_2(adDetailUseCase.getAdDetail(adId.toString(), false))

        val stateDisposable = qd0.q_2(adDetail, TramicarAdDetailMapper)
            .i(TramicarState.Empty)
            .n()
            .s(mainScheduler)
            .u(TramicarState.Reset)
            .v(gd0.e_2<TramicarState> { view.showTramicarCard(it) }, TramicarErrorConsumer, id0.a_2.c)
        wd0.a_2.a(disposables, stateDisposable)

        val navigationDisposable = adIdSubject
            .A(adDetail.n(), vk_2())
            .v(gd0.e_2<String> { adDetailNavigator.openTramicar(it) }, TramicarLogErrorConsumer, id0.a_2.c)
        wd0.a_2.a(disposables, navigationDisposable)
    }


    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) = disposables.d()
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    private object TramicarErrorConsumer : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }

    /**
     * Navigation errors are passed to ji0.a_2.a.e and not rethrown, unlike card errors.
     */
    private object TramicarLogErrorConsumer : gd0.e_2<Throwable> {
        override fun accept(it: Throwable) {
            ji0.a_2.a.e(it)
        }
    }

    /**
     * The ad content is ignored: any AdDetail yields Ready.
     */
    private object TramicarAdDetailMapper : gd0.h_2<AdDetail, TramicarState> {
        override fun apply(it: AdDetail): TramicarState = TramicarState.Ready
    }
}
