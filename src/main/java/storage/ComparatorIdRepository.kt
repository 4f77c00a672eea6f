package storage

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Single

/**
 * The ids of the ads the user put in the comparator, kept in the preferences.
 */
class ComparatorIdRepository(private val preferences: SharedPreferences) {
    fun getIds(): Single<List<String>> = Single.fromCallable {
        preferences.getString(KEY_COMPARATOR_IDS, null)
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            .orEmpty()
    }

    fun setIds(ids: List<String>) {
        preferences.edit().putString(KEY_COMPARATOR_IDS, ids.joinToString(",")).apply()
    }

    private companion object {
        const val KEY_COMPARATOR_IDS = "comparator_ids"
    }
}
