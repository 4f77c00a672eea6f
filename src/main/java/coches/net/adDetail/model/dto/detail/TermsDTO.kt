package coches.net.adDetail.model.dto.detail

import com.squareup.moshi.JsonClass

/**
 * One financing offer for an ad, as the financing backend gives it: the term and fees, the
 * insurances, the entry range and the totals. [TermsDTOJsonAdapter] reads and writes it.
 */
@JsonClass(generateAdapter = true)
data class TermsDTO(
    val id: String,
    val insuranceId: String,
    val availableTerm: Boolean,
    val terms: Int,
    val capital: Float,
    val coefficient: Float,
    val commissionEur: Float,
    val fee: Float,
    val firstFee: Float?,
    val dateFirstInstallment: String,
    val dateSignup: String,
    val dateOfferEnd: String,
    val lender: String,
    val lifeInsuranceAmount: Float,
    val casualtyInsuranceAmount: Float,
    val licenseWithdrawalInsuranceAmount: Float,
    val bonusAmount: Float?,
    val totalInsuranceAmount: Float,
    val maxEntry: Float,
    val minEntry: Float,
    val openingPercentage: Float,
    val openingExpenses: Float,
    val tin: Float,
    val tae: Float,
    val entry: Float,
    val totalInterest: Float,
    val totalAmountDue: Float,
    val totalLoanAmount: Float,
    val totalLoanCost: Float,
    val totalPriceTerms: Float,
    val totalTermsAmount: Float,
    val loanRequestAvailable: Boolean,
    val computedPrice: Float?,
    val fareId: String?,
    val amountToFinance: Float?,
)
