/*
 * Stores the last fetched user name and password in SharedPreferences.
 */
package datasource

import android.content.SharedPreferences

/** Keeps the last credentials fetched. */
class CredentialsLocalDataSource(private val preferences: SharedPreferences) {
    fun saveCredentials(credentials: CredentialsDto) {
        // apply saves to disk in the background and gives no result.
        preferences.edit()
            .putString("username", credentials.username)
            .putString("password", credentials.password)
            .apply()
    }
}
