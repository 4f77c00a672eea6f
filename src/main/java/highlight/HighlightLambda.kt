/*
 * Runs one of several unrelated one-argument actions, picked by kind, on the target given at
 * construction and the argument passed to invoke. Each branch casts both target and argument to
 * the types it needs, so a mismatched pair fails at the cast.
 */
package highlight

import M0.u_2
import P0.b0_2
import T.y0_2
import android.view.animation.Animation
import androidx.compose.ui.platform.AndroidComposeView
import com.fenlelia.trust.common.ui.highlight.TrustHighlight
import com.fenlelia.trust.feedback.input.ui.FeedbackInputPresenter
import events.AnswerEvent
import feedback.FeedbackAction
import feedback.SubmitCallback
import kotlinx.coroutines.CoroutineScope
import questions.QuestionsList
import java.io.File

// kind selects which of the merged functions runs
class HighlightLambda(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Clears the animating flag and the animation state before dismissing the highlight.
            0 -> {
                val animation = p1 as Animation?
                val target = target as TrustHighlight
                target.isAnimating = false
                target.clearAnimationState()
                target.dismiss()
                Unit
            }
            1 -> {
                val src = p1 as File
                val dest = target as File
                // Renames the argument file to the target path and returns renameTo's Boolean,
                // which is false when the rename fails.
                src.renameTo(dest)
            }
            2 -> {
                val questionsList = p1 as QuestionsList
                val answeredQuestions = questionsList.answeredQuestions()
                val presenter = target as FeedbackInputPresenter

                // Only one step left: let the submit action be tracked
                if (answeredQuestions != null) {
                    // Example: 5 steps with 4 answered gives 5 - 4 == 1, so submit is dispatched.
                    // A null answered list skips the check entirely.
                    if (presenter.countSteps(questionsList) - answeredQuestions.size == 1) {
                        presenter.inputConfig.actionDispatcher()
                            .dispatch(presenter.userToken, FeedbackAction.SUBMIT, SubmitCallback(presenter, 0))
                    }
                }
                // The answer listener is notified on every call, whether or not submit was
                // dispatched; a null answer passes a null id.
                presenter.config.answerListener.onAnswer(
                    AnswerEvent(
                        questionsList.questionId(),
                        questionsList.answer()?.id(),
                    )
                )
                Unit
            }
            3 -> {
                val scope = p1 as CoroutineScope
                val view = target as AndroidComposeView

                // Unlike the branches that return Unit, this one returns the object built from the
                // view, its textInputService and the scope.
                val inputSession = b0_2(view, view.textInputService, scope)

                inputSession
            }

            else -> {
                // Stores the argument, which may be null, into the c field of what d() returns;
                // nothing is stored when d() returns null.
                val layoutCoordinates = p1 as u_2?
                (target as y0_2).d()?.c = layoutCoordinates
                Unit
            }
        }
    }
}
