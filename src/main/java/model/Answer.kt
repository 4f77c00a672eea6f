package model

import com.fenlelia.trust.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken

/**
 * The answer to one question, by the question's [key]; [step] is the link of the question it
 * answers, and [isHydrated] tells it was matched to one.
 */
@JsonAdapter(AnswerAdapterFactory::class)
sealed class Answer {
    abstract var key: String
    var step: String? = null
    var isHydrated: Boolean = false

    abstract fun duplicate(): Answer
}

/** A rating: [score] of [scale]; [originalScore] is the score as a fraction of its scale. */
data class ContactDelegate(
    override var key: String,
    var score: Int,
    var scale: Int,
    val originalScore: Double?,
) : Answer() {
    override fun duplicate(): Answer = copy().also { it.step = step; it.isHydrated = isHydrated }
}

/** The options chosen, none when the question was skipped. */
data class ChoiceAnswer(
    override var key: String,
    var selectedOptions: List<String>,
    val isSkipped: Boolean?,
) : Answer() {
    override fun duplicate(): Answer = copy().also { it.step = step; it.isHydrated = isHydrated }
}

data class TextAnswer(
    override var key: String,
    val text: String?,
) : Answer() {
    override fun duplicate(): Answer = copy().also { it.step = step; it.isHydrated = isHydrated }
}

/** Reads and writes answers with their kind in "type": rating, choice or text. */
class AnswerAdapterFactory : TypeAdapterFactory {
    private val factory = RuntimeTypeAdapterFactory<Answer>(0)
        .registerSubtype(ContactDelegate::class.java, "rating")
        .registerSubtype(ChoiceAnswer::class.java, "choice")
        .registerSubtype(TextAnswer::class.java, "text")

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = factory.create(gson, type)
}
