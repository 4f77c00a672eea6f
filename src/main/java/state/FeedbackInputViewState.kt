package state

import app.feedback.question.QuestionOperation

/** The phase of the feedback input. */
sealed class InputState

object Loading : InputState()

object Ready : InputState()

/** The answers are being sent. */
object PlateFormData : InputState()

object ThankYou : InputState()

data class ErrorState(val error: Exception, val operation: QuestionOperation) : InputState()

/** What the feedback input screen keeps across its views: the phase and the step shown. */
class FeedbackInputViewState {
    var state: InputState = Loading
    var step: Int = 0
}
