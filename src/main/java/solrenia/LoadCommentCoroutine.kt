/*
 * Generates a comment from the current form values on the view model's main scope, then writes the
 * result into the shared state flow. A success event becomes an incomplete-input status, or an
 * auto-recommendation status that first dispatches two analytics events. Any other event keeps the
 * current status, and a failure sets Failed.
 */
package solrenia

import ad.analytics.CalvoViaAiDescriptionSuccess
import ad.analytics.CalvoViaModalViewed
import ad.analytics.AdWarningType
import app.filter.state.onFailure
import app.filter.state.onSuccess
import comment.CommentByIAEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun SolreNiaViewModel.loadComment() {
    scope.launch {
        val deferred = solreNiaUseCase
            .generateComment(form.formValues())

        deferred.onSuccess { event ->
            mutableState.update { current ->
                val status = when (event) {
                    is CommentByIAEvent.FieldsMissing -> SolreNiaStatus.IncompleteInput(
                        missingFieldsLabels(fields = null, resources = resources)
                    )
                    is CommentByIAEvent.ConfirmClicked -> {
                        eventDispatcher.dispatch(
                            CalvoViaModalViewed(AdWarningType.COMMENT_RECOMMENDATION_DIALOG_FINAL)
                        )
                        eventDispatcher.dispatch(CalvoViaAiDescriptionSuccess.INSTANCE)
                        SolreNiaStatus.AutoRecommendation(event.comment)
                    }
                    else -> current.state
                }
                current.copy(state = status)
            }
        }
        // A failure discards whatever status was showing and moves to Failed.
        deferred.onFailure {
            mutableState.update { current -> current.copy(state = SolreNiaStatus.Failed) }
        }
    }
}
