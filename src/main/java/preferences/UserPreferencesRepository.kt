package preferences

import android.content.SharedPreferences

/**
 * The home's own settings kept on the device: whether the home tips are still shown and whether
 * the discounts sheet was seen.
 */
class UserPreferencesRepository(private val sharedPreferences: SharedPreferences) {

    data class UserPreferences(val showHomeTips: Boolean, val discountsViewed: Boolean)

    fun getPreferences(): UserPreferences = UserPreferences(
        showHomeTips = sharedPreferences.getBoolean(KEY_SHOW_HOME_TIPS, true),
        discountsViewed = sharedPreferences.getBoolean(KEY_DISCOUNTS_VIEWED, false),
    )

    fun setDiscountsViewed() {
        sharedPreferences.edit().putBoolean(KEY_DISCOUNTS_VIEWED, true).apply()
    }

    private companion object {
        const val KEY_SHOW_HOME_TIPS = "home_show_tips"
        const val KEY_DISCOUNTS_VIEWED = "home_discounts_viewed"
    }
}
