package state

import com.fenlelia.trust.feedback.input.ui.FeedbackInputPresenter
import feedback.questions.Questionnaire
import tracking.TrackingEvent

/** An auto-submit that went through: nothing changes on screen. */
object AutoSubmitAction : () -> Unit {
    override fun invoke() {}
}

/** An auto-submit that failed: the answers are sent again at the end, so nothing is shown. */
object KeywordDetailTarget : (Exception) -> Unit {
    override fun invoke(e: Exception) {}
}

/** The questionnaire for tracking a step could not be read: the step is not tracked. */
object ContactDelegateImpl : (Exception) -> Unit {
    override fun invoke(e: Exception) {}
}

/** The questionnaire could not be read again after a failed send: the error is already shown. */
object ContactOrigin : (Exception) -> Unit {
    override fun invoke(e: Exception) {}
}

/** The questionnaire for tracking a submit could not be read: the submit is not tracked. */
object LegalDocument : (Exception) -> Unit {
    override fun invoke(e: Exception) {}
}

/** The questionnaire for tracking a sent feedback could not be read: it is not tracked. */
object TrackingDetailTarget : (Exception) -> Unit {
    override fun invoke(e: Exception) {}
}

/** The step at [position] was answered. */
class StepAnswerHandler(val position: Int, val presenter: FeedbackInputPresenter) : (Questionnaire) -> Unit {
    override fun invoke(questionnaire: Questionnaire) {
        presenter.config.tracker.track(TrackingEvent(3))
    }
}

/** After a failed send the questionnaire is read again, so the counts follow its latest state. */
class RetryFeedbackLoad(val presenter: FeedbackInputPresenter, val exception: Exception) : (Questionnaire) -> Unit {
    override fun invoke(questionnaire: Questionnaire) {
        presenter.questionsList = questionnaire
    }
}

/** Tracks the event of kind [kind] of the feedback. */
class UserDetailTarget(val presenter: FeedbackInputPresenter, val kind: Int) : (Questionnaire) -> Unit {
    override fun invoke(questionnaire: Questionnaire) {
        presenter.config.tracker.track(TrackingEvent(kind))
    }
}
