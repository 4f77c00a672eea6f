package app.feedback.question

import kotlinx.parcelize.Parcelize

/** A question answered with the rating buttons; the answer is kept under [feedbackKey]. */
@Parcelize
data class ScaleQuestionItem(
    override val index: Int,
    val questionLink: String,
    val questionText: String?,
    val hintText: String?,
    val skippable: Boolean?,
    val feedbackKey: String,
) : FilterState(index)
