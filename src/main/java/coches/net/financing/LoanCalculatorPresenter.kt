/*
 * When its lifecycle owner is created, this presenter requests the detail of one ad from the ad
 * detail use case. On destroy it disposes every subscription collected in its composite container.
 */
package coches.net.financing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import finance.GetFinanceInformationUseCase
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

class LoanCalculatorPresenter(
    private val adId: Int,
    private val view: LoanCalculatorView,
    private val adDetailUseCase: AdDetailUseCase,
    private val getFinanceInformationUseCase: GetFinanceInformationUseCase,
    main: Scheduler
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // The integer id is passed as its decimal text, so an adId of 42 is requested as "42".
        adDetailUseCase.getAdDetail(adId.toString())

        throw NotImplementedError("An operation is not implemented: Estamos trabajando en ello")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

}
