/*
 * Coroutine body launched by rememberPassword: sets loading, requests recovery for the view
 * model's email, then passes the result to success and failure callbacks.
 */
package app.account.link

import kotlinx.coroutines.CoroutineScope

import app.filter.state.onFailure
import app.filter.state.onSuccess

class RememberPasswordContinuation(
    private val viewModel: LinkAccountsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LinkAccountsViewModel.setLoading(viewModel, true)
        val result = viewModel.recoverPasswordUseCase.execute(viewModel.email)
        result.onSuccess(LinkAccountsHandler(viewModel, 0))
        // A failure sets RecoverPasswordError on the view model, which also clears loading.
        result.onFailure(LinkAccountsHandler2(viewModel, 0))
    }
}
