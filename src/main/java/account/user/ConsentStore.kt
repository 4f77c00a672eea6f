/*
 * Writes each consent flag as a boolean under its consent id in a shared preferences file that is
 * opened only on first use.
 */
package account.user

import android.content.SharedPreferences

/**
 * Stores consent preferences in shared preferences.
 */
class ConsentStore(
    sharedPreferencesFactory: (String) -> SharedPreferences
) {

    private val consentsPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        sharedPreferencesFactory("consents_preferences")
    }

    fun saveConsents(consents: Map<String, Boolean>) {
        // Each entry gets its own edit and apply, so an empty map writes nothing.
        consents.forEach { (consentId, consentValue) ->
            consentsPreferences.edit()
                .putBoolean(consentId, consentValue)
                .apply()
        }
    }
}
