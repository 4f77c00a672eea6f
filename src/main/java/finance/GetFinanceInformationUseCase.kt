package finance

import app.detail.GetAdDetailUseCase
import io.reactivex.rxjava3.core.Single
import model.FinancingInfo

/** The financing an ad offers: its monthly fee, term and interest; empty when it offers none. */
class GetFinanceInformationUseCase(private val getAdDetailUseCase: GetAdDetailUseCase) {
    operator fun invoke(adId: String): Single<FinancingInfo> =
        getAdDetailUseCase.getAdDetail(adId).map { it.financingInfo ?: FinancingInfo() }
}
