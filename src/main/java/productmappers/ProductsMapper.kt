package productmappers

/** Maps products for display. */
class ProductsMapper
