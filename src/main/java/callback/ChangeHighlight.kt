package callback

import com.fenlelia.trust.feedback.input.ui.FeedbackInputPresenter
import feedback.questions.Questionnaire
import tracking.TrackingEvent

/** Tracks the event of kind [kind] once the questionnaire is at hand. */
class ChangeHighlight(val presenter: FeedbackInputPresenter, val kind: Int) : (Questionnaire) -> Unit {
    override fun invoke(questionnaire: Questionnaire) {
        presenter.config.tracker.track(TrackingEvent(kind))
    }
}
