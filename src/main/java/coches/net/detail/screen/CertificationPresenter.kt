package coches.net.detail.screen

import addetail.CertificationView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import model.AdDetailPrice
import tracking.Tracker
import usecase.AdDetailUseCase

/**
 * Derives the certification state only from the ad price: no price means no certification,
 * whatever else the ad detail holds.
 */
class CertificationPresenter(
    private val adId: Int,
    private val view: CertificationView,
    private val adDetailUseCase: AdDetailUseCase,
    private val tracker: Tracker,
    private val main: dd0.p_2
) : DefaultLifecycleObserver {

    private val disposables = ed0.b_2()

    /**
     * The id goes to the use case as its decimal string, e.g. 42 becomes "42". An error reaching
     * the second handler of the chain is rethrown, not rendered.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Maps the ad detail to the certification state rendered by the view
        val disposable = qd0.q_2(adDetailUseCase.getAdDetail(adId.toString(), false)) { adDetail: AdDetail ->
            val adDetailPrice: AdDetailPrice? = adDetail.price
            if (adDetailPrice == null)
                CertificationState.NoCertification
            else
                CertificationState.Certification(adDetailPrice.amount, adDetailPrice.currency)
        }
            .i(CertificationState.NoCertification)
            .n()
            .s(main)
            .u(CertificationState.Loading)
            .v({ view.render(it) }, { throw it }, id0.a_2.c)
        // Stored in disposables, which onDestroy acts on.
        wd0.a_2.a(disposables, disposable)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }
}
