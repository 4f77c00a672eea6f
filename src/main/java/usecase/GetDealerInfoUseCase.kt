/*
 * Loads a dealer's profile and its ads with two calls whose results zip merges into one
 * DealerInfo. The profile DTO is mapped field by field. A failed ads call leaves the dealer with
 * no ads and a total of 0, while a failed profile call fails the whole Single.
 */
package usecase

import coches.net.adDetail.model.dto.dealer.ProfessionalSellerDTO
import dealer.DealerAd
import dealer.DealerAddress
import dealer.DealerContact
import dealer.DealerInfo
import dealer.DealerLocation
import dealer.DealerService
import dealer.DealerShop
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import sellers.SellerProfile

/** The backend's dealer endpoint. */
interface DealerInfoApi {
    @GET("dealers/{id}")
    fun getDealer(@Path("id") dealerId: String): Single<ProfessionalSellerDTO>

    @GET("dealers/{id}/ads")
    fun getDealerAds(@Path("id") dealerId: String): Single<DealerAdsDTO>
}

/** A page of a dealer's ads and how many it has in all. */
data class DealerAdsDTO(val total: Int = 0, val items: List<DealerAd> = emptyList())

/** Reads a dealer's information by its id. */
class GetDealerInfoUseCase(private val api: DealerInfoApi) {

    /**
     * The ads list and the total come only from the ads call and are copied onto the mapped
     * profile.
     */
    fun execute(dealerId: String): Single<DealerInfo> = Single.zip(
        api.getDealer(dealerId).map { it.toDealerInfo() },
        // A dealer whose ads cannot be read is still shown, without them.
        api.getDealerAds(dealerId).onErrorReturnItem(DealerAdsDTO()),
    ) { info, ads -> info.copy(ads = ads.items, total = ads.total) }

    /**
     * Lets callers run the use case as a function; it is the same as execute.
     */
    operator fun invoke(dealerId: String): Single<DealerInfo> = execute(dealerId)

    /**
     * website prefers externalPageUrl over contact.web, missing texts become empty strings, and
     * missing services or store images become empty lists.
     */
    private fun ProfessionalSellerDTO.toDealerInfo(): DealerInfo {
        val location = dealerInfoLocationDTO
        // Only the exact sellerType "private" gives a private seller; any other value, null
        // included, gives a professional one. location is set only when both coordinates are
        // present.
        return DealerInfo(
            id = contractId,
            name = name,
            logoUrl = logoUrl,
            phone = contact.phone,
            website = externalPageUrl ?: contact.web,
            description = moreInformation.orEmpty(),
            contactDetail = DealerContact(
                firstName = contact.firstName.orEmpty(),
                middleName = contact.middleName.orEmpty(),
                lastName = contact.lastName.orEmpty(),
                phone = contact.phone,
                email = contact.email,
                sellerProfile = if (contact.sellerType == "private") SellerProfile.PrivateSeller else SellerProfile.ProfessionalSeller,
            ),
            address = DealerAddress(location.street, location.postalCode, location.city, location.province),
            location = if (location.latitude != null && location.longitude != null) DealerLocation(location.latitude, location.longitude) else null,
            services = services.orEmpty().map { DealerService(it.id, it.name, it.description) },
            schedules = schedule,
            storeImages = storeImageUrls.orEmpty(),
            shops = shops?.map {
                // shops stays null when the DTO has none, unlike services and images.
                DealerShop(it.dealerIdentity.id, it.dealerName, it.totalResults,
                    DealerAddress(it.location.street, it.location.postalCode, it.location.city, it.location.province))
            },
        )
    }
}
