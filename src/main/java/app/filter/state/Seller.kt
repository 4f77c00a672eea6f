package app.filter.state

/**
 * Who sells a listed ad: a dealer (with its name when known) or a private seller.
 */
sealed class Seller {
    data class Dealer(val name: String?) : Seller()
    data object Private : Seller()
}
