package adprice

import app.products.ProductsApi
import auth.session.CategoryRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * What publishing one more ad costs the signed-in user: nothing while they have free ads left,
 * otherwise the price of the extra ad product.
 */
class NextAdPriceDataSource(
    private val productsApi: ProductsApi,
    private val sessionRepository: CategoryRepository,
) {
    fun fetchNextAdPrice(): Maybe<Float> =
        sessionRepository.getUserId().flatMap { userId ->
            productsApi.getFreeAdsAvailable(userId, MOTORBIKES_SECTION).flatMapMaybe { free ->
                if (free.freeAdsAvailable > 0) {
                    Maybe.empty()
                } else {
                    productsApi.fetchProducts(userId = userId, isVisibilityProduct = false)
                        .flatMapMaybe { products -> products.firstNotNullOfOrNull { it.price }?.let { Maybe.just(it) } ?: Maybe.empty() }
                }
            }
        }

    private companion object {
        const val MOTORBIKES_SECTION = 2
    }
}

/** Where the next ad's price comes from. */
class NextAdPriceRepository(val dataSource: NextAdPriceDataSource)
