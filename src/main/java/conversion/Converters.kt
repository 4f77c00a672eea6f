/*
 * Lets Room store Date and List<String> values; each from/to pair converts one way and back, with
 * nulls passing straight through.
 */
package conversion

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converters: dates as epoch milliseconds, string lists as comma-separated text.
 */
class Converters {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromDate(date: Date?): Long? = date?.time

        @JvmStatic
        @TypeConverter
        fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

        @JvmStatic
        @TypeConverter
        fun fromList(list: List<String>?): String? = list?.joinToString(",")

        /**
         * Never returns null: null or "" gives an empty list, and "a,b" gives [a, b].
         */
        @JvmStatic
        @TypeConverter
        fun toList(text: String?): ArrayList<String> =
            if (text.isNullOrEmpty()) ArrayList() else ArrayList(text.split(","))
    }
}
