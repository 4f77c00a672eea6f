/*
 * Maps each feedback question to its page state. Multiselect questions become a
 * MultiselectQuestionItem with one unselected chip per option, and all other questions become a
 * ScaleQuestionItem.
 */
package state

import app.feedback.question.FilterState
import app.feedback.question.MultiselectQuestionItem
import app.feedback.question.ScaleQuestionItem
import feedback.questions.MultiselectQuestion
import feedback.questions.Question
import feedback.questions.Questionnaire

/** The page of each question of [questionnaire], at the question's position. */
class StepStateMapper(private val questionnaire: Questionnaire) : (Question) -> FilterState {
    override fun invoke(step: Question): FilterState {
        // The index is the question's position in the questionnaire, found by equality. A question
        // that is not in it, or a questionnaire with no steps, gets -1.
        val index = questionnaire.steps.orEmpty().indexOf(step)
        // Without a self link, the question's id is used instead. The id likewise replaces a
        // missing feedback key.
        val link = step.link("self")?.href(null) ?: step.id
        return if (step is MultiselectQuestion) {
            MultiselectQuestionItem(
                index, link, step.text, step.hint, step.skippable, step.feedbackKey ?: step.id,
                step.options.orEmpty().map { MultiselectQuestionItem.MultiselectChip(it.id, it.label, false) }
            )
        } else {
            ScaleQuestionItem(index, link, step.text, step.hint, step.skippable, step.feedbackKey ?: step.id)
        }
    }
}
