package coches.net.user.detail.repositories

import android.content.SharedPreferences
import app.model.LoggedUser

/** Keeps the signed-in user in the preferences, under "user". */
class UserLocalDataSource(
    val preferences: SharedPreferences,
    val serializer: UserSerializer,
) {
    fun read(): LoggedUser? = preferences.getString("user", null)?.let(serializer::deserialize)

    fun save(user: LoggedUser) {
        preferences.edit().putString("user", serializer.serialize(user)).apply()
    }
}
