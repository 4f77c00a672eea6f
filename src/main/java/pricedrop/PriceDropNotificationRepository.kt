package pricedrop

import android.content.SharedPreferences

/**
 * The ads opened from a price drop notice, with the category and subcategory of the search the
 * notice came from.
 */
class PriceDropNotificationRepository(private val preferences: SharedPreferences) {

    fun markAsOpened(adId: String, categoryId: Int?, subcategoryId: Int?) {
        preferences.edit()
            .putString(KEY_PREFIX + adId, listOfNotNull(categoryId, subcategoryId).joinToString(","))
            .apply()
    }

    fun isOpened(adId: String): Boolean = preferences.contains(KEY_PREFIX + adId)

    private companion object {
        const val KEY_PREFIX = "price_drop_opened_"
    }
}
