package ad.detail.ui

/**
 * The states the financing sheet renders. Loaded carries text shown as HTML.
 */
sealed class FinancingState{
    data class Loaded(val textUrl: String): FinancingState()

    data object Loading: FinancingState()

    data object Error : FinancingState()
}

/** Asking the lender for the loan's page: not yet, waiting for it, or its url. */
sealed class LoanFdaState {
    object Initial : LoanFdaState()

    object Loading : LoanFdaState()

    data class Url(val url: String) : LoanFdaState()
}
