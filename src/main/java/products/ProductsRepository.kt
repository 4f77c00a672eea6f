package products

/** The products on sale. */
class ProductsRepository

/** Keeps the products loaded. */
class ProductsStore
