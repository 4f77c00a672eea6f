/*
 * Keeps a list of answers as one JSON string under the key "answers" in private shared
 * preferences. Every read goes through loadAnswers, which parses the whole list again on each
 * call. Every write loads the list, changes it in memory and then stores all of it again through
 * storeAnswers. Entries are matched by link, so saving or merging replaces or skips entries by
 * that key.
 */
package app.answers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.answers.model.Answer
import app.answers.model.AnswerList
import app.answers.model.Score
import com.google.gson.Gson

class AnswerStore(
    context: Application,
    val gson: Gson,
) {

    val prefs: SharedPreferences = context.getSharedPreferences("current_answer", Context.MODE_PRIVATE)

    fun markAnswered(questionLink: String) {
        // Works on a copy of the stored answer and then saves it, which swaps out the old entry.
        // When no answer has that link, the chain stops at null and nothing is written.
        findAnswer(questionLink)?.copy()?.also {
            it.answered = true
        }?.also { saveAnswer(it) }
    }

    fun findAnswer(questionLink: String) =
        loadAnswers().answers.firstOrNull { it.link == questionLink }

    fun countAnswered() = loadAnswers().answers.count { it.answered }

    /**
     * Only Score entries count. A non-null rating is used as it is, otherwise the fraction is
     * computed in floats, so numerator 3 and denominator 4 give 0.75. With no Score entries the
     * result is Float.MAX_VALUE, not null.
     */
    fun lowestScore(): Float = loadAnswers().answers
            .filterIsInstance(Score::class.java)
            .minOfOrNull { it.rating ?: it.numerator.toFloat() / it.denominator.toFloat() }
            ?: Float.MAX_VALUE

    /**
     * A missing key reads as "", which Gson parses to null, so the fallback gives an empty
     * AnswerList instead of a crash.
     */
    fun loadAnswers() = gson.fromJson(prefs.getString("answers", ""), AnswerList::class.java) ?: AnswerList()

    fun saveAnswer(answer: Answer) {
        loadAnswers().apply {
            // Removing matches before adding leaves one entry for this link, even if the list held
            // duplicates.
            answers.removeAll { it.link == answer.link }
            answers.add(answer.copy())
        }.also { answerList ->
            storeAnswers(answerList)
        }
    }

    fun storeAnswers(answerList: AnswerList) {
        // apply() writes asynchronously, but the in-memory preferences update at once, so a
        // loadAnswers call right after this sees the new list.
        prefs.edit().putString("answers", gson.toJson(answerList)).apply()
    }

    fun mergeAnswers(newAnswers: ArrayList<Answer>, onError: Boolean) {
        loadAnswers().apply {
            answers.let {
                // On error, stored entries that share a link with incoming ones are dropped, so
                // the incoming versions win. Otherwise incoming answers whose link is already
                // stored are removed from newAnswers itself, which changes the caller's list, so
                // stored versions win.
                if(onError) {
                    for(newAnswer in newAnswers) {
                        it.removeAll { it.link == newAnswer.link }
                    }
                } else {
                    it.forEach { oldAnswer ->
                        newAnswers.removeAll { newAnswer ->
                            newAnswer.link == oldAnswer.link
                        }
                    }
                }
                it.addAll(newAnswers)
                answers = it
            }
        }.also {
            storeAnswers(it)
        }
    }
}
