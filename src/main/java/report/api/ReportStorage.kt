/*
 * Pairs a SharedPreferences store with a Gson instance, both exposed as read-only properties.
 */
package report.api

import android.content.SharedPreferences
import com.google.gson.Gson

internal class ReportStorage(
    val sharedPreferences: SharedPreferences,
    val gson: Gson
) {

}
