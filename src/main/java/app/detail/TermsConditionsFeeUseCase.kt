package app.detail

import app.payments.FinancingApi
import coches.net.adDetail.model.dto.detail.TermsDTO

/** The financing terms of an ad for an entry of [invoke]'s amount, for the deal reservation. */
class TermsConditionsFeeUseCase(private val api: FinancingApi) {
    suspend operator fun invoke(adId: String, amount: Int): TermsDTO? =
        runCatching { api.getTerms(adId, amount) }.getOrNull()
}
