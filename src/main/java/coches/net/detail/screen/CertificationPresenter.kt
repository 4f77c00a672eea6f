/*
 * Loads one ad's detail when the observed lifecycle is created and turns it into a certification
 * state for the view. The view first gets Loading, then either Certification with the price
 * amount, currency and certification, or NoCertification. The subscription lives in a composite
 * disposable that onDestroy disposes, which stops further rendering.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import model.AdDetailPrice
import tracking.Tracker
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

class CertificationPresenter(
    private val adId: Int,
    private val view: CertificationView,
    private val adDetailUseCase: AdDetailUseCase,
    private val tracker: Tracker,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the load started in onCreate so that onDestroy can cancel it while it is still in
     * flight.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // Maps the ad detail to the certification state rendered by the view
        val disposable = adDetailUseCase.getAdDetail(adId.toString(), false).map { adDetail: AdDetail ->
            val adDetailPrice: AdDetailPrice? = adDetail.price
            val certification = adDetail.certification
            // Both parts are needed: an ad with a price but no certification, or the other way
            // round, gets NoCertification, as does a failed load.
            if (adDetailPrice == null || certification == null)
                CertificationState.NoCertification
            else
                CertificationState.Certification(adDetailPrice.amount, adDetailPrice.currency, certification)
        }
            .onErrorReturnItem(CertificationState.NoCertification)
            .toObservable()
            .observeOn(main)
            .startWithItem(CertificationState.Loading)
            .subscribe({ view.render(it) }, { throw it }, Functions.EMPTY_ACTION)
        // If onDestroy has already run, the disposed composite disposes this subscription at once
        // instead of keeping it.
        disposables.add(disposable)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing, rather than clearing, also rejects any later subscription added to this
        // composite.
        disposables.dispose()
    }
}
