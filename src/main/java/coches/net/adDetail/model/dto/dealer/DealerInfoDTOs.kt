package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.Json

/** How to reach a dealer, and the person who answers. */
data class DealerContactDTO(
    @Json(name = "phone") val phone: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "web") val web: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "middleName") val middleName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "sellerType") val sellerType: String?,
)

/** Where a dealer's store is. */
data class DealerInfoLocationDTO(
    @Json(name = "street") val street: String?,
    @Json(name = "postalCode") val postalCode: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "province") val province: String?,
    @Json(name = "latitude") val latitude: Double?,
    @Json(name = "longitude") val longitude: Double?,
)

/** The dealer's plan: "basic", "pro" or "featured". */
data class DealerInfoPackDTO(
    @Json(name = "type") val type: String,
)

/** One service a dealer offers, such as "financing" or "warranty-extension". */
data class DealerInfoServicesDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
)
