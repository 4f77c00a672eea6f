/*
 * Starts a payment on GoToRapidPayNewFlowViewModel. startPaymentCoroutine checks the reservation's
 * email confirmation and hands the result to StartPaymentCallback and LoginSplashCallback.
 * startPaymentResultCoroutine asks the use case to start the payment. A returned url becomes a web
 * view event, a returned failure sets the state to Idle, and a thrown error sets Error.
 * StartPaymentCoroutine wraps startPaymentCoroutine so it can be passed as a launch block.
 */
package app.reservation

import account.loginsplash.LoginSplashCallback
import kotlinx.coroutines.flow.update
import app.filter.state.ifFailure
import app.filter.state.ifSuccess

suspend fun startPaymentCoroutine(
    viewModel: GoToRapidPayNewFlowViewModel,
    reservationId: String
) {
    // Nothing catches a throw here, so it goes to the launching coroutine.
    val result = viewModel.reservationUseCase.checkEmailConfirmed(reservationId)
    result.ifSuccess(StartPaymentCallback(0, viewModel, reservationId))
    result.ifFailure(LoginSplashCallback(viewModel, 4))
}

suspend fun startPaymentResultCoroutine(
    viewModel: GoToRapidPayNewFlowViewModel,
    reservationId: String
) {
    // runCatching catches every throwable; CancellationException is rethrown below and anything
    // else becomes the Error state.
    val fetchResult = runCatching {
        viewModel.reservationUseCase.startPayment(reservationId)
    }
    fetchResult
        .onSuccess { result ->
            result.ifSuccess { url -> viewModel.eventChannel.trySend(GoToRapidPayNavigation.NavigateToWebView(url)) }
            result.ifFailure { viewModel.state.update { ScreenState.Idle } }
        }

    fetchResult.exceptionOrNull()?.let { error ->
        if (error is kotlin.coroutines.cancellation.CancellationException) throw error
        viewModel.uiState.value = ScreenState.Error
    }
}

/** [startPaymentCoroutine] as the block of a launch. */
class StartPaymentCoroutine(
    private val viewModel: GoToRapidPayNewFlowViewModel,
    private val reservationId: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = startPaymentCoroutine(viewModel, reservationId)
}
