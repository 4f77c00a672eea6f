package zb

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** A product offered with an ad, such as an insurance for the vehicle, and the page to get it. */
data class AdProduct(
    val id: String,
    val type: String,
    val title: String,
    val description: String? = null,
    val price: Int? = null,
    val url: String,
)

/** The backend's endpoint of the products offered with an ad. */
interface AdProductsApi {
    @GET("ads/{id}/products")
    fun getProducts(@Path("id") adId: String): Single<List<AdProduct>>
}

/** The products offered with an ad; none when the backend has none for it. */
class GetAdProductsByIdUseCase(private val api: AdProductsApi) {
    operator fun invoke(adId: String): Single<List<AdProduct>> = api.getProducts(adId)
}
