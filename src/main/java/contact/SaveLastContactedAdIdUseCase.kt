package contact

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the id of the ad the user contacted last.
 */
class ContactHistoryStorage(private val preferences: SharedPreferences) {
    var lastContactedAdId: String?
        get() = preferences.getString(KEY_LAST_CONTACTED_AD_ID, null)
        set(value) {
            preferences.edit().putString(KEY_LAST_CONTACTED_AD_ID, value).apply()
        }

    private companion object {
        const val KEY_LAST_CONTACTED_AD_ID = "last_contacted_ad_id"
    }
}

/**
 * Remembers the ad as the one contacted last.
 */
class SaveLastContactedAdIdUseCase(private val storage: ContactHistoryStorage) {
    suspend operator fun invoke(adId: String) = withContext(Dispatchers.IO) {
        storage.lastContactedAdId = adId
    }
}
