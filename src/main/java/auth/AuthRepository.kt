/*
 * Keeps the ids of opened videos as one string set in private preferences.
 */
package auth

import android.content.Context

/**
 * Remembers which news videos the user has opened.
 */
class AuthRepository(context: Context) {

    private val preferences = context.getSharedPreferences("news_videos", Context.MODE_PRIVATE)

    /**
     * Writes a new set, the stored ids plus id, in the background through apply; a repeated id
     * leaves the set unchanged.
     */
    fun store(id: String) {
        preferences.edit().putStringSet(KEY, viewed() + id).apply()
    }

    fun viewed(): Set<String> = preferences.getStringSet(KEY, emptySet()).orEmpty()

    private companion object {
        const val KEY = "viewed"
    }
}
