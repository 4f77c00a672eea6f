package favorites.datasources

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Lists of strings are stored as JSON text.
 */
object DatabaseConverters {
    private val gson = Gson()

    fun toJson(values: List<String>): String = gson.toJson(values)

    fun fromJson(json: String): List<String> =
        gson.fromJson(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
}
