package coches.net.financing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import ed0.b_2
import jd.LoanCalculatorView
import ld.GetFinanceInformationUseCase
import zb.AdDetailUseCase

class LoanCalculatorPresenter(
    private val adId: Int,
    private val view: LoanCalculatorView,
    private val adDetailUseCase: AdDetailUseCase,
    private val getFinanceInformationUseCase: GetFinanceInformationUseCase,
    main: p_2
) : DefaultLifecycleObserver {
    private val disposables = b_2()

    override fun onCreate(owner: LifecycleOwner) {
        // The ad id is held as an Int, but the lookup takes its decimal string, so 42 is passed as
        // "42".
        adDetailUseCase.getAdDetail(adId.toString())

        throw NotImplementedError("An operation is not implemented: Estamos trabajando en ello")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }

}
