package visibilityproducts

import productmappers.ProductsMapper
import products.ProductsRepository
import products.ProductsStore

/** Watches the list of visibility products. */
class VisibilityProductsRecyclerObserver(
    private val productsRepository: ProductsRepository,
    private val productsStore: ProductsStore,
    private val productsMapper: ProductsMapper,
)
