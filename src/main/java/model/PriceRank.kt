package model

/**
 * The market rank of an ad's price, from the best deal to the most expensive. [level] counts from
 * 1 (very good) to 5 (very high), in declaration order.
 */
enum class PriceRank(val level: Int) {
    VERY_GOOD(1),
    GOOD(2),
    FAIR(3),
    HIGH(4),
    VERY_HIGH(5),
}
