package app.products

import com.android.billingclient.api.ProductDetails

/**
 * A product offered to the user: its Play details, with its id and name taken from them.
 */
data class ProductItem(
    val productDetails: ProductDetails?,
    val id: String = productDetails?.productId.orEmpty(),
    val name: String = productDetails?.name.orEmpty(),
)
