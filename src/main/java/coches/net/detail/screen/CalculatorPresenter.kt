package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import e9.Tracker
import ii.LoanSimulation
import nc.CalculatorView
import zb.CalculatorUseCase

class CalculatorPresenter(
    private val tracker: Tracker,
    private val calculatorUseCase: CalculatorUseCase,
    private val view: CalculatorView
) : ViewModel(), DefaultLifecycleObserver {


    companion object {
        private fun buildTrackingParams(
            loan: LoanSimulation,
            carPrice: Int,
            downPayment: Int,
            years: Int
        ): String {
            // Builds "key:value;" pairs in a fixed order, each ending with a semicolon. For
            // example, a down payment of 2000 over 5 years starts "entrance_fee:2000;terms:5;".
            return buildString {
                // The values are appended unformatted, so they show exactly as Int or the loan's
                // own toString.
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
