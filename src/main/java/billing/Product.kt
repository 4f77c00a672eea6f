package billing

/**
 * A product of the products backend: a visibility boost or an extra ad. storeProductId is the Play
 * product that charges for it; price is in euros.
 */
data class Product(
    val id: String,
    val name: String,
    val description: String? = null,
    val price: Float? = null,
    val storeProductId: String,
    val rating: Int? = null,
)
