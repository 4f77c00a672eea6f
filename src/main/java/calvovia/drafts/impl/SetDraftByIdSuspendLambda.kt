package calvovia.drafts.impl

import com.fenlelia.motor.calvovia.drafts.DraftDTO
import flavor.AdType
import flavor.AdTypeHolder
import app.filter.state.Deferred

// Loads the user's draft, applies the value for the current ad type and stores it back.
internal final class SetDraftByIdSuspendLambda(
    private val repository: FormRepository2,
    private val draftId: String,
    private val draftFieldValue: String
) {

    /**
     * Runs four steps in order: get the user id, fetch the draft, change it, then update it. Each
     * step returns early with a Failure, so a failed fetch means no update is sent. Request errors
     * are mapped through repository.toPublishError.
     */
    suspend fun invoke(): Deferred<Unit, PublishError> {
        // Without a user id, it returns NetworkError before any request is made.
        val userId: String = repository.sessionRepositoryNew.getUserId()
            ?: return Deferred.Failure(error = PublishError.NetworkError)

        val draft: DraftDTO = try {
            repository.draftsAPI.getDraft(userId, draftId)
        } catch (throwable: Throwable) {
            return Deferred.Failure(repository.toPublishError(throwable))
        }
        // Branches on the ordinal of AdTypeHolder.current. The first constant (0) sets the phone
        // from draftFieldValue, and the second (1) writes the draft back unchanged. Any other
        // constant throws instead of returning a Failure.
        val updatedDraft: DraftDTO = when (AdTypeHolder.current.ordinal) {
            0 -> draft.withPhone(draftFieldValue)
            1 -> draft
            else -> throw NoWhenBranchMatchedException()
        }
        return try {
            repository.draftsAPI.updateDraft(userId, draftId, updatedDraft)
            Deferred.Success(value = Unit)
        } catch (throwable: Throwable) {
            Deferred.Failure(repository.toPublishError(throwable))
        }
    }
}
