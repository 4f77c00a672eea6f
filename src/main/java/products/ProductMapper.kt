package products

/**
 * A product as analytics events report it: id, category and, when known, price.
 */
interface ProductMapper {
    val id: String
    val category: String
    val price: Int?

    val properties: Map<String, Any>
        get() = mapOf("product_id" to id, "product_category" to category) +
            (price?.let { mapOf("product_price" to it) } ?: emptyMap())

    companion object {
        fun map(product: ProductMapper): Map<String, Any> = product.properties
    }
}
