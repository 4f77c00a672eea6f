/*
 * Holds the comment form, the required-field check and a state flow that starts at Idle and that
 * the loadComment extension also updates. validateFields reads the form, reports blank required
 * keys through analytics and sets IncompleteInput, or else resets to Idle. Events go out through a
 * channel read as a flow, and several public names are aliases of the same objects.
 */
package solrenia

import android.content.res.Resources
import app.form.CommentForm
import ad.analytics.AdWarningType
import ad.analytics.ErrorFieldsEvent
import ad.analytics.CalvoViaModalViewed
import comment.CommentByIAEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import usecase.CommentByIAUseCase
import events.EventDispatcher
import tracking.AnalyticsEvent
class SolreNiaViewModel(
    val form: CommentForm,
    val resources: Resources,
    val solreNiaUseCase: CommentByIAUseCase,
    val eventDispatcher: EventDispatcher
) {

    // Form keys that must hold a non-blank value before a comment can be generated
    val requiredFields = listOf(
        "carVersion",
        "bodyTypeId",
        "fuelId",
        "mileage",
        "transmissionTypeId",
        "year",
        "colour",
        "price"
    )

    val mutableState: MutableStateFlow<SolreNiaState> = MutableStateFlow(
        SolreNiaState(
            SolreNiaStatus.Idle
        )
    )

    val mutableEvents = Channel<CommentByIAEvent>()
    val screenEvents = mutableEvents

    /**
     * receiveAsFlow gives each sent event to only one collector, even when several collect events
     * or actions.
     */
    val events = mutableEvents.receiveAsFlow()
    val actions = events
    val state = mutableState
    val scope = MainScope()

    /** The form values as they are now. */
    val getComment: () -> Map<String, String> = form::formValues

    fun sendAnalytics(event: AnalyticsEvent) = eventDispatcher.dispatch(event)

    fun validateFields() {
        eventDispatcher.dispatch(
            CalvoViaModalViewed(AdWarningType.COMMENT_RECOMMENDATION_DIALOG)
        )

        val sheetForm = form.formValues()
        // Only keys present in the form are checked. For example, year blank, price "9000" and an
        // extra blank key give a missing set of just year; a required key absent from the map is
        // not counted.
        val missingFields = sheetForm.filterKeys { requiredFields.contains(it) }
            .filterValues { it.isBlank() }
            .keys

        if (missingFields.isNotEmpty()) {
            eventDispatcher.dispatch(
                ErrorFieldsEvent(
                    type = ErrorFieldsEvent.Type.ERROR_FIELDS,
                    fields = missingFieldsLabels(fields = missingFields, resources = resources)
                )
            )
            mutableState.update {
                it.copy(
                    state = SolreNiaStatus.IncompleteInput(
                        missingFieldsLabels(missingFields, resources)
                    )
                )
            }
        } else {
            // Filling every required value replaces any earlier IncompleteInput with Idle.
            mutableState.update { it.copy(state = SolreNiaStatus.Idle) }
        }
    }
}
