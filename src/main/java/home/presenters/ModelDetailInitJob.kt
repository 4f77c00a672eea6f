/*
 * Loads the home carrousel from the delegate's repository and turns the outcome into delegate
 * state. A successful Deferred is forwarded to send on success or sendFailure on error. An
 * exception thrown by the call itself sets an ErrorState directly.
 */
package home.presenters

import app.filter.state.Deferred
import app.filter.state.onError
import app.filter.state.onSuccess
import app.models.ModelItem
import tagged.TaggedValue

class ModelDetailInitJob(
    private val delegate: ModelDetailDelegate
) {
    suspend operator fun invoke() {
        // A result that is not a Deferred fails the cast inside runCatching, so it lands in
        // onFailure instead of escaping.
        runCatching { delegate.modelDetailRepository.getHomeCarrousel() as Deferred<List<ModelItem>, Throwable> }
            .onSuccess { deferred ->
                deferred
                    .onSuccess(delegate::send)
                    .onError(delegate::sendFailure)
            }.onFailure { error ->
                // Loading itself failed before any result arrived
                delegate.updateState { TaggedValue.ErrorState(error.message, 0) }
            }
    }
}
