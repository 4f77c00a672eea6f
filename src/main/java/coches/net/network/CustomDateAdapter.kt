/*
 * Moshi adapter that turns Date values into strings of the form yyyy-MM-dd'T'HH:mm and back, using
 * the default locale and time zone. A string that cannot be parsed becomes null.
 */
package coches.net.network

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class CustomDateAdapter : JsonAdapter<Date>() {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        return try {
            val dateString = reader.nextString()
            // The one SimpleDateFormat instance is shared across calls and is not thread-safe, so
            // both parse and format lock it. Parsing stops after the minutes, so trailing text
            // such as seconds is ignored.
            synchronized(dateFormat) { dateFormat.parse(dateString) }
        } catch (e: ParseException) {
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        value?.let {
            writer.value(synchronized(dateFormat) { dateFormat.format(it) })
        }
    }
}
