/*
 * Holds a professional seller's data read from JSON by Moshi, with Gson names repeated on each
 * field whose Kotlin name differs from its JSON key. The id, name, contact and location are
 * required; logo, store images, pack, services, external page, schedule, extra information and
 * related stores may be null.
 */
package coches.net.adDetail.model.dto.dealer

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfessionalSellerDTO(
    @SerializedName("id")
    @Json(name = "id") val contractId: String,
    @Json(name = "name") val name: String,
    @Json(name = "logoUrl") val logoUrl: String?,
    @Json(name = "contact") val contact: DealerContactDTO,
    @Json(name = "storeImageUrls") val storeImageUrls: List<String>?,
    @SerializedName("location")
    @Json(name = "location") val dealerInfoLocationDTO: DealerInfoLocationDTO,
    @SerializedName("pack")
    @Json(name = "pack") val dealerInfoPackDTO: DealerInfoPackDTO?,
    @Json(name = "services") val services: List<DealerInfoServicesDTO>?,
    @Json(name = "externalPageUrl") val externalPageUrl: String?,
    @Json(name = "schedule") val schedule: DealerInfoSchedule?,
    @Json(name = "moreInformation") val moreInformation: String?,
    @SerializedName("relatedStores")
    @Json(name = "relatedStores") val shops: List<ShopDTO>?
)
