package finance

import app.detail.CalculatorUseCase
import coches.net.adDetail.model.dto.detail.TermsDTO
import user.LoanRequest

/** The quote of a loan for a vehicle: its fee and costs; null when it cannot be quoted. */
class CalculateQuoteUseCase(private val calculatorUseCase: CalculatorUseCase) {
    suspend operator fun invoke(loanRequest: LoanRequest): TermsDTO? = calculatorUseCase.mortgageCalculatorResult(loanRequest)
}
