package home.presenters

import app.di.definitions.IndexArgumentFactory
import app.filter.state.onError
import app.filter.state.onSuccess
import app.handlers.ResultHandler

class ModelDetailInitJob(
    private val delegate: ModelDetailDelegate
) {
    suspend operator fun invoke() {
        // Exceptions thrown by the call go to onFailure; errors returned inside the result go to
        // the onError handler instead.
        runCatching { delegate.modelDetailRepository.home_carrousel() }
            .onSuccess { deferred ->
                deferred
                    .onSuccess(ResultHandler(delegate, 2))
                    .onError(CallbackAdapter(delegate, 0))
            }.onFailure {
                // Loading itself failed before any result arrived
                delegate.updateState(IndexArgumentFactory(4))
            }
    }
}
