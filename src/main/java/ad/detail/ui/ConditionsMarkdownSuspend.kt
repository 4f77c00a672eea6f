/*
 * Loads financing markdown for the given conditions and dimensions and writes the outcome to the
 * view model's state flow; empty markdown and a thrown exception both become the error state.
 */
package ad.detail.ui

import app.domain.models.CalculatorInput
import app.filter.state.Conditions
import kotlinx.coroutines.flow.update

suspend fun ConditionsCalculatorViewModel.ConditionsMarkdownSuspend(
    conditions: Conditions, calculator: CalculatorInput, width: Int, height: Int
) {
    val catching = runCatching {
        conditionsFinancingUseCase.getMarkdown(conditions, calculator, width, height)
    }
    catching.getOrNull()?.let { md ->
        _stateFlow.update {
            if (md.isEmpty()) {
                FinancingState.ErrorState
            } else {
                FinancingState.LoadedState(md)
            }
        }
    }
    // A result holds either a value or an exception, so only one of the two updates runs.
    if (catching.exceptionOrNull() != null) {
        _stateFlow.update { FinancingState.ErrorState }
    }
}
