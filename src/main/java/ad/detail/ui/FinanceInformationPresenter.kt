/*
 * Takes a view and finance collaborators; only view is kept as a property, the rest are
 * constructor parameters only.
 */
package ad.detail.ui

import finance.CalculateQuoteUseCase
import finance.GetFinanceInformationUseCase

class FinanceInformationPresenter(
    val view: FinanceInformationView,
    getFinanceInformationUseCase: GetFinanceInformationUseCase,
    calculateQuoteUseCase: CalculateQuoteUseCase,
    navigator: FinanceNavigator,
    main: io.reactivex.rxjava3.core.Scheduler
) {
}
