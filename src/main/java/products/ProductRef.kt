package products

/** The ad an event is about, as a product. */
data class ProductRef(override val id: String) : ProductMapper {
    override val category: String get() = "ad"
    override val price: Int? get() = null
}
