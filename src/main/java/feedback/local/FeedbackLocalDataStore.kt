package feedback.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.Answer
import model.ChoiceAnswer
import model.ContactDelegate

/** The answers given so far, and whether they were sent. */
data class StoredAnswers(val answers: List<Answer>, val isSent: Boolean)

/**
 * The answers of the feedback in progress, kept in preferences under "answers" (with the item they
 * belong to under "itemId") until they are sent.
 */
class FeedbackLocalDataStore(application: Application, private val gson: Gson) {

    val preferences: SharedPreferences = application.getSharedPreferences("trust_feedback_input", Context.MODE_PRIVATE)

    fun loadAnswers(): StoredAnswers {
        val json = preferences.getString(KEY_ANSWERS, null) ?: return StoredAnswers(emptyList(), false)
        return gson.fromJson(json, object : TypeToken<StoredAnswers>() {}.type)
    }

    fun storeAnswers(answers: StoredAnswers) {
        preferences.edit().putString(KEY_ANSWERS, gson.toJson(answers)).apply()
    }

    /**
     * Adds [answers] by key. An answer the user gave ([mustBeConsideredNetworkAnswer]) replaces the
     * stored one; one that came with the questions only fills a key with no answer yet.
     */
    fun mergeAnswers(answers: List<Answer>, mustBeConsideredNetworkAnswer: Boolean) {
        val stored = loadAnswers()
        val byKey = LinkedHashMap<String, Answer>()
        stored.answers.forEach { byKey[it.key] = it }
        answers.forEach { if (mustBeConsideredNetworkAnswer || it.key !in byKey) byKey[it.key] = it }
        storeAnswers(stored.copy(answers = byKey.values.toList()))
    }

    fun putAnswer(answer: Answer) = mergeAnswers(listOf(answer), mustBeConsideredNetworkAnswer = true)

    /** How many questions have an answer; a skipped choice counts as answered. */
    fun countAnswered(): Int = loadAnswers().answers.size

    /** The lowest rating given, or Int.MAX_VALUE with none. */
    fun lowestScore(): Int = loadAnswers().answers.filterIsInstance<ContactDelegate>().minOfOrNull { it.score } ?: Int.MAX_VALUE

    fun answer(key: String): Answer? = loadAnswers().answers.firstOrNull { it.key == key }

    fun choices(key: String): List<String> = (answer(key) as? ChoiceAnswer)?.selectedOptions.orEmpty()

    companion object {
        private const val KEY_ANSWERS = "answers"
    }
}
