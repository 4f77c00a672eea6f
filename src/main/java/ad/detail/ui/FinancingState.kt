package ad.detail.ui

/**
 * The states the financing sheet renders. Loaded carries text shown as HTML.
 */
sealed class FinancingState{
    data class Loaded(val textUrl: String): FinancingState()

    data object Loading: FinancingState()

    data object Error : FinancingState()
}
