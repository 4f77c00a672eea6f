package coches.net.user.detail.repositories

import app.model.LoggedUser
import com.google.gson.Gson

/** The stored user as JSON. */
class UserSerializer(private val gson: Gson) {
    fun serialize(user: LoggedUser): String = gson.toJson(user)

    fun deserialize(json: String): LoggedUser = gson.fromJson(json, LoggedUser::class.java)
}
