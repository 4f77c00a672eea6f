/*
 * Gson-mapped response listing reason options together with a locale string.
 */
package report.api

import com.google.gson.annotations.SerializedName

class ReasonsResponse(
    @SerializedName("reasons")
    val reasons: List<ReasonOption>,

    @SerializedName("locale")
    val locale: String
)
