package app.detail

import app.domain.models.LoanFdaResponse
import app.filter.state.Deferred
import app.payments.FinancingApi
import coches.net.adDetail.model.dto.detail.TermsDTO
import user.LoanRequest

/** Quotes the financing of an ad and follows the loans asked for. */
class CalculatorUseCase(private val api: FinancingApi) {

    /** The lender's offer for the ad; null when it has none or it cannot be read. */
    suspend operator fun invoke(adId: String): TermsDTO? = runCatching { api.getTerms(adId) }.getOrNull()

    /** The fee of [loanRequest]; null when it cannot be quoted. */
    suspend fun mortgageCalculatorResult(loanRequest: LoanRequest): TermsDTO? =
        runCatching { api.simulateLoan(loanRequest) }.getOrNull()

    /** The loan asked for with id [loanRequestId], with the page to complete it. */
    suspend fun calculate(loanRequestId: String): Deferred<LoanFdaResponse, Throwable> = getLoanResponse(loanRequestId)

    /** The loan asked for, or why it could not be read. */
    suspend fun getLoanResponse(loanRequestId: String): Deferred<LoanFdaResponse, Throwable> =
        runCatching { api.getLoan(loanRequestId) }.fold({ Deferred.Success(it) }, { Deferred.Failure(it) })
}
