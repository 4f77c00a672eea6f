package app.account.link

import kotlinx.coroutines.CoroutineScope

import app.filter.state.onFailure
import app.filter.state.onSuccess

class RememberPasswordContinuation(
    private val viewModel: LinkAccountsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val k1 = viewModel
        // Loading is set before the request. The failure path clears it again, because setError
        // sets loading to false.
        LinkAccountsViewModel.setLoading(k1, true)
        val result = k1.recoverPasswordUseCase.execute(k1.email)
        result.onSuccess(LinkAccountsHandler(k1, 0))
        result.onFailure(LinkAccountsHandler2(k1, 0))
    }
}
