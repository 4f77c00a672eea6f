package feedback.questions

import model.Answer
import model.RatingMode

/** A link of a question; [href] is its address. */
data class Link(val href: String?) {
    fun href(params: Map<String, String>?): String? = href
}

/** One question of a questionnaire: one step of the feedback. */
abstract class Question(
    val id: String,
    val text: String?,
    val hint: String?,
    val skippable: Boolean?,
    val feedbackKey: String?,
    val links: Map<String, Link>?,
) {
    enum class Type(val label: String) { SCALE("scale"), MULTISELECT("multiselect") }

    fun link(rel: String): Link? = links?.get(rel)
}

/** A question answered with one of the rating buttons. */
class ScaleQuestion(
    id: String,
    text: String?,
    hint: String?,
    skippable: Boolean?,
    feedbackKey: String?,
    links: Map<String, Link>?,
) : Question(id, text, hint, skippable, feedbackKey, links)

/** A question answered by choosing any of its options. */
class MultiselectQuestion(
    id: String,
    text: String?,
    hint: String?,
    skippable: Boolean?,
    feedbackKey: String?,
    links: Map<String, Link>?,
    val options: List<Option>?,
) : Question(id, text, hint, skippable, feedbackKey, links)

data class Option(val id: String, val label: String)

data class Status(val isOpen: Boolean)

/** The overall rating asked after the questions: its texts and the score that decides it. */
data class RatingConfig(val threshold: Int?, val title: String?, val subtitle: String?)

data class AutoSubmit(val enabled: Boolean)

/** The questions about one deal ([itemId] of [itemType]) and the answers already given. */
data class Questionnaire(
    val itemId: String?,
    val itemType: String?,
    val status: Status?,
    val ratingMode: RatingMode?,
    val ratingConfig: RatingConfig?,
    val autoSubmit: AutoSubmit?,
    val steps: List<Question>?,
    val answers: List<Answer>?,
)
