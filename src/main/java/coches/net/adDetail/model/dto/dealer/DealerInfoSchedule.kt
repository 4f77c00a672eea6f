/*
 * Holds a dealer's opening hours as one list of RangeDTO per weekday, each under the lowercase day
 * name as its JSON key; every list is required but may be empty.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealerInfoSchedule(
    @Json(name = "monday") val monday: List<RangeDTO>,
    @Json(name = "tuesday") val tuesday: List<RangeDTO>,
    @Json(name = "wednesday") val wednesday: List<RangeDTO>,
    @Json(name = "thursday") val thursday: List<RangeDTO>,
    @Json(name = "friday") val friday: List<RangeDTO>,
    @Json(name = "saturday") val saturday: List<RangeDTO>,
    @Json(name = "sunday") val sunday: List<RangeDTO>
)
