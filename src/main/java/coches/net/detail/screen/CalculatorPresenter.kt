/*
 * Loads a financing quote for an ad in the view model scope, pushes each state to the view, and
 * turns a shown quote into one tracking string. calculate chooses between the ad's own offer and a
 * custom simulation. trackCalculator reads the loan details of a response and passes them to the
 * tracker through the companion's formatter.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coches.net.adDetail.model.dto.detail.TermsDTO as LoanSimulation
import kotlinx.coroutines.launch
import model.AdDetail
import models.CalculatorResponse
import tracking.Tracker
import user.LoanRequest
import app.detail.CalculatorUseCase

class CalculatorPresenter(
    val tracker: Tracker,
    private val calculatorUseCase: CalculatorUseCase,
    val view: CalculatorView
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Asks for the quote of [ad]: the lender's offer when no entry or term is given, else a
     * simulation with them. The view gets Loading, then Success or Failure.
     */
    fun calculate(ad: AdDetail, entry: Int? = null, term: Int? = null) {
        view.onStateChanged(CalculatorState.Loading)
        viewModelScope.launch {
            // A simulation needs both entry and term; if either is null, the call falls back to
            // the offer looked up by ad id.
            val quote = if (entry == null || term == null) {
                calculatorUseCase(ad.id)
            } else {
                // The loan is priced at the discounted amount when the ad has one, and the lender
                // comes from lenderInfo, then financing, then an empty string.
                calculatorUseCase.mortgageCalculatorResult(
                    LoanRequest(ad.year.toString(), ad.price.discount?.amount ?: ad.price.amount, entry, term, ad.lenderInfo?.lender ?: ad.financing?.lender.orEmpty())
                )
            }
            view.onStateChanged(
                if (quote != null) CalculatorState.Success(CalculatorResponse(listOf(quote)))
                else CalculatorState.Failure(IllegalStateException("No financing quote for ad ${ad.id}"))
            )
        }
    }

    /** Tracks the quote shown: its figures with the vehicle price, the entry and the term in years. */
    fun trackCalculator(response: CalculatorResponse, downPayment: Int, carPrice: Int, months: Int, adId: String) {
        // A response without details produces no tracking call.
        val loan = response.details ?: return
        // Months become whole years by integer division, so 30 months are sent as 2.
        tracker.trackCalculator(adId, buildTrackingParams(loan, carPrice, downPayment, months / 12))
    }

    companion object {
        private fun buildTrackingParams(
            loan: LoanSimulation,
            carPrice: Int,
            downPayment: Int,
            years: Int
        ): String {
            // Every field ends with a semicolon, so a 3000 entry over 4 years starts as
            // entrance_fee:3000;terms:4;
            return buildString {
                append("entrance_fee:").append(downPayment).append(";")
                append("terms:").append(years).append(";")
                append("fee:").append(loan.fee).append(";")
                append("vehicle_price:").append(carPrice).append(";")
                append("total_loan_amount:").append(loan.totalLoanAmount).append(";")
                append("opening_expenses:").append(loan.openingExpenses).append(";")
                append("tin:").append(loan.tin).append(";")
                append("tae:").append(loan.tae).append(";")
                append("total_amount_due:").append(loan.totalAmountDue).append(";")
            }
        }
    }


}
