/*
 * Gson-mapped report reason option holding its id and text under matching JSON keys.
 */
package report.api

import com.google.gson.annotations.SerializedName

class ReasonOption(
    @SerializedName("id")
    val id: String,

    @SerializedName("text")
    val text: String
)
