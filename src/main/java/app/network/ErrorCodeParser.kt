package app.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.HttpException

/**
 * Reads the error code that the backend puts in the body of a failed response.
 */
object ErrorCodeParser {
    class ErrorCode(private val value: String?) {
        fun code(): String? = value
    }

    fun parse(exception: HttpException, gson: Gson): ErrorCode {
        val body = exception.response()?.errorBody()?.string()
        val code = runCatching { gson.fromJson(body, JsonObject::class.java)?.get("code")?.asString }.getOrNull()
        return ErrorCode(code)
    }
}
