package app.onboarding

import android.content.Context
import app.form.model.SearchFilter
import com.google.gson.Gson

/**
 * What the app keeps about the user's first steps: the last search filter applied from the filter
 * form, which the Braze job reads back.
 */
class OnBoardingRepository(context: Context, private val gson: Gson = Gson()) {
    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    fun saveSearchFilter(filter: SearchFilter) {
        prefs.edit().putString(KEY_SEARCH_FILTER, gson.toJson(filter)).apply()
    }

    fun getSearchFilter(): SearchFilter? =
        prefs.getString(KEY_SEARCH_FILTER, null)?.let { gson.fromJson(it, SearchFilter::class.java) }

    private companion object {
        const val KEY_SEARCH_FILTER = "last_search_filter"
    }
}
