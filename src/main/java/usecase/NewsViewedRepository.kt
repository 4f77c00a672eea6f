package usecase

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Counts the news articles the user has read, kept across launches.
 */
class NewsViewedRepository(context: Context) {

    private val preferences = context.getSharedPreferences("news_viewed", Context.MODE_PRIVATE)

    private val countState = MutableStateFlow(preferences.getInt(KEY, 0))
    val count: StateFlow<Int> = countState

    /**
     * Adds one read article and gives the new count.
     */
    fun addViewedNews(): Int {
        val counter = preferences.getInt(KEY, 0) + 1
        preferences.edit().putInt(KEY, counter).apply()
        return counter
    }

    /**
     * Publishes the stored count to the observers of count.
     */
    fun refresh() {
        countState.value = preferences.getInt(KEY, 0)
    }

    private companion object {
        const val KEY = "count"
    }
}
