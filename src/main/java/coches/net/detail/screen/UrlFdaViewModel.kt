/*
 * Polls a calculator use case for a loan URL and publishes the result through a state flow that
 * starts at Idle. Each call to performGetLoanFdaRequest starts a coroutine in viewModelScope that
 * waits two seconds, then asks for the loan response of loanRequestId. If the call throws, or the
 * URL is null or empty, it calls itself again with one retry fewer. A non-empty URL moves the
 * state to Url. The lifecycle callbacks do nothing.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.Tracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.filter.state.onError as ifError
import app.filter.state.onSuccess as ifSuccess
import app.detail.CalculatorUseCase

class UrlFdaViewModel(
    private val calculatorUseCase: CalculatorUseCase,
    private val tracker: Tracker
) : ViewModel(), DefaultLifecycleObserver {

    private val uiState = MutableStateFlow<UiState>(UiState.Idle)
    /**
     * Read-only view of uiState for observers, so only this class can change the state.
     */
    val exposedUiState: StateFlow<UiState> = uiState

    /**
     * Both ids must be assigned before performGetLoanFdaRequest runs, because reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var loanRequestId: String
    lateinit var adId: String

    /**
     * Example: with retries 3 and no URL ever returned, it polls three times about two seconds
     * apart. The fourth call, with 0, sets Loading and reports adId to the tracker without sending
     * another request.
     */
    fun performGetLoanFdaRequest(retries: Int) {
        if (retries == 0) {
            uiState.update { UiState.Loading }
            tracker.trackUrlFdaError(adId)
            return
        }

        viewModelScope.launch {
            // Waits before each poll for the loan URL
            delay(2000L)
            val loanResponse =
                runCatching { calculatorUseCase.getLoanResponse(loanRequestId) }

            // An exception thrown by the use case is caught here and polls again with one retry
            // less.
            if (loanResponse.isSuccess) {
                val response = loanResponse.getOrThrow()
                response.ifSuccess { loanResult ->
                    when (val url = loanResult.loanUrl) {
                        // No URL yet: poll again with one retry less
                        null, "" -> performGetLoanFdaRequest(retries.minus(1))
                        else -> {
                            uiState.update { UiState.Url(url) }
                        }
                    }
                }
                // An error result sets Loading and stops polling, unlike a thrown exception.
                response.ifError { uiState.update { UiState.Loading } }
            } else {
                performGetLoanFdaRequest(retries.minus(1))
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
