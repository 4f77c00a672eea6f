/*
 * Turns the comment API's answer into a result: a usable comment, the list of missing fields, or
 * the caught error.
 */
package usecase

import app.filter.state.Deferred
import comment.CommentByIAEvent
import kotlin.coroutines.cancellation.CancellationException

/** Asks for an ad comment written from the form values; failures come back as the error. */
class CommentByIAUseCase(private val api: CommentByIAApi) {
    suspend fun generateComment(values: Map<String, String>): Deferred<CommentByIAEvent, Throwable> =
        try {
            val answer = api.generateComment(values)
            val comment = answer.comment
            // A null or blank comment yields FieldsMissing with missingFields, and a null list
            // becomes empty.
            Deferred.Success(
                if (comment.isNullOrBlank()) CommentByIAEvent.FieldsMissing(answer.missingFields.orEmpty())
                else CommentByIAEvent.ConfirmClicked(comment)
            )
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops instead of getting a
            // Failure.
            throw cancellation
        } catch (error: Exception) {
            Deferred.Failure(error)
        }
}
