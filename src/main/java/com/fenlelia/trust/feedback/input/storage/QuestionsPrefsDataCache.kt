/*
 * Caches questionnaires as Gson JSON in private SharedPreferences. Each key has a string entry and
 * a "<key>.time" long with the save time in milliseconds. get returns null when the validator
 * rejects that time; put and invalidate write or remove both entries in one edit.
 */
package com.fenlelia.trust.feedback.input.storage

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import feedback.questions.Questionnaire
import trust.cache.DataSourceCache
import trust.cache.TimestampValidator

/** Questionnaires kept in preferences by token, while [validator] holds them valid. */
class QuestionsPrefsDataCache(
    application: Application,
    private val gson: Gson,
    private val validator: TimestampValidator,
) : DataSourceCache<String, Questionnaire> {

    private val preferences = application.getSharedPreferences("trust_feedback_questions", Context.MODE_PRIVATE)

    override fun get(key: String): Questionnaire? {
        // A key never saved reads as time 0 and goes to the validator like any other time; if it
        // passes, the missing string still gives null.
        val savedAt = preferences.getLong("$key.time", 0L)
        if (!validator.isValid(savedAt)) return null
        return preferences.getString(key, null)?.let { gson.fromJson(it, Questionnaire::class.java) }
    }

    override fun put(key: String, value: Questionnaire) {
        // apply commits in the background, so a get right after put in the same process sees the
        // in-memory values.
        preferences.edit().putString(key, gson.toJson(value)).putLong("$key.time", System.currentTimeMillis()).apply()
    }

    override fun invalidate(key: String) {
        preferences.edit().remove(key).remove("$key.time").apply()
    }
}
