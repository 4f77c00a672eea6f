/*
 * Polls calculate for a loan request, waiting 2 seconds before each try. A result with a URL is
 * published as Url, one without a URL tries again with one fewer attempt, and at zero the state
 * becomes Loading and the ad is tracked.
 */
package ad.detail.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.filter.state.onFailure
import app.filter.state.onSuccess
import tracking.Tracker as Tracker2
import app.detail.CalculatorUseCase

class LoanFdaViewModel(
    val calculatorUseCase: CalculatorUseCase,
    val tracker: Tracker2
) : ViewModel(), DefaultLifecycleObserver {

    val state = MutableStateFlow<LoanFdaState>(LoanFdaState.Initial)

    val stateReadOnly: StateFlow<LoanFdaState> = state

    /**
     * Both IDs must be assigned before requestLoanFda runs, or reading them throws.
     */
    lateinit var loanRequestId: String
    lateinit var adId: String

    // At 0 attempts left, polling stops
    fun requestLoanFda(attemptsLeft: Int) {
        when (attemptsLeft) {
            0 -> {
                state.update {
                    LoanFdaState.Loading
                }
                tracker.trackLoanFda(adId)
            }

            else -> {
                viewModelScope.launch {
                    delay(2000)
                    // An exception from calculate is caught here and changes no state, which ends
                    // the polling.
                    kotlin.runCatching {
                        calculatorUseCase.calculate(loanRequestId)
                    }.onSuccess { outcome ->
                        outcome.onSuccess(LoanRequestResultHandler(this@LoanFdaViewModel, attemptsLeft))
                        // A failed outcome sets Loading without retrying.
                        outcome.onFailure {
                            state.update {
                                LoanFdaState.Loading
                            }
                        }
                    }
                }
            }
        }
    }
}
