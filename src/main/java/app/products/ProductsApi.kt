package app.products

import It.f_2
import It.i_2
import It.s_2
import It.t_2
import billing.FreeAdsResponse
import billing.PlayStorePurchase
import billing.Product
import gr.o_2

interface ProductsApi {
    /**
     * Callers may omit store, which defaults to "PLAYSTORE", and variant. isVisibilityProduct has
     * no default, so every call must pass it, even as null.
     */
    @f_2("/v2/products")
    fun fetchProducts(
        @t_2("adId") adId: String? = null,
        @t_2("userId") userId: String,
        @t_2("store") store: String = "PLAYSTORE",
        @t_2("isVisibilityProduct") isVisibilityProduct: Boolean?,
        @i_2("X-Fenlelia-MT-Variant") variant: String? = null
    ): o_2<List<Product>>

    @f_2("/users/{userId}/free-ads-available")
    fun getFreeAdsAvailable(
        @s_2("userId") userId: String,
        @t_2("section") sectionId: Int
    ): o_2<FreeAdsResponse>

    @It.o_2("/ads/{adId}/payment-gateways/playstore/orders")
    fun createPlayStoreOrder(
        @s_2("adId") adId : String,
        @It.a_2 purchase: PlayStorePurchase,
        @i_2("X-Fenlelia-MT-Variant") variant: String? = null
    ): gr.a_2
}
