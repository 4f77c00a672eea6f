/*
 * Holds the price of an alert match read from JSON, where only amount is non-nullable and every
 * other field may be absent or null.
 */
package coches.net.alerts.dto

import coches.net.adList.model.dto.FinancingInfoDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchesPriceDTO(
    @Json(name = "amount")
    val amount: Int,
    @Json(name = "financedAmount")
    val financedAmount: Int?,
    @Json(name = "hasTaxes")
    val hasTaxes: Boolean?,
    @Json(name = "taxTypeId")
    val taxTypeId: Int?,
    @Json(name = "financingInfo")
    val financingInfo: FinancingInfoDTO?,
)
