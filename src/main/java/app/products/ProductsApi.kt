/*
 * Declares the Retrofit endpoints, which return RxJava types, for three calls: fetching products
 * for a user, checking whether free ads are available in a section, and posting a Play Store
 * purchase as an order on an ad. Retrofit leaves a null query or header value out of the request.
 */
package app.products

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import billing.FreeAdsResponse
import billing.PlayStorePurchase
import billing.Product

interface ProductsApi {
    /**
     * Callers must pass userId and isVisibilityProduct, though the latter may be null. Store
     * defaults to PLAYSTORE.
     */
    @GET("/v2/products")
    fun fetchProducts(
        @Query("adId") adId: String? = null,
        @Query("userId") userId: String,
        @Query("store") store: String = "PLAYSTORE",
        @Query("isVisibilityProduct") isVisibilityProduct: Boolean?,
        @Header("X-Fenlelia-MT-Variant") variant: String? = null
    ): Single<List<Product>>

    @GET("/users/{userId}/free-ads-available")
    fun getFreeAdsAvailable(
        @Path("userId") userId: String,
        @Query("section") sectionId: Int
    ): Single<FreeAdsResponse>

    /**
     * Completes with no value, so callers learn only whether the request succeeded.
     */
    @POST("/ads/{adId}/payment-gateways/playstore/orders")
    fun createPlayStoreOrder(
        @Path("adId") adId : String,
        @Body purchase: PlayStorePurchase,
        @Header("X-Fenlelia-MT-Variant") variant: String? = null
    ): Completable
}
