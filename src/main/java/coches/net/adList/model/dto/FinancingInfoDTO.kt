package coches.net.adList.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The financing offered for a listed ad; any field may be absent.
 */
@JsonClass(generateAdapter = false)
data class FinancingInfoDTO(
    @Json(name = "monthlyFee")
    val monthlyFee: Int?,
    @Json(name = "months")
    val months: Int?,
    @Json(name = "tin")
    val tin: Float?,
    @Json(name = "tae")
    val tae: Float?,
)
