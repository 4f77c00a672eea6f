package push

import android.content.SharedPreferences

/** Whether the push-permission onboarding is still to be shown. */
class ActivePushRepository(private val preferences: SharedPreferences) {
    fun isOnBoardingPending(): Boolean = !preferences.getBoolean(KEY_SEEN, false)

    fun setOnBoardingSeen() {
        preferences.edit().putBoolean(KEY_SEEN, true).apply()
    }

    private companion object {
        const val KEY_SEEN = "push_onboarding_seen"
    }
}
