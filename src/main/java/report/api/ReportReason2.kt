/*
 * Gson-mapped reason sent inside a report, with an optional additional text and a locale.
 */
package report.api

import com.google.gson.annotations.SerializedName

class ReportReason2(
    @SerializedName("id")
    private val id: String,

    @SerializedName("text")
    private val text: String,

    @SerializedName("additional_text")
    private val additionalText: String?,

    @SerializedName("locale")
    private val locale: String
)
