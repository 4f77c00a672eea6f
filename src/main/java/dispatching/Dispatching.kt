package dispatching

/** Where a deep link leads (the older dispatcher's presenter); a link with `pricedrop` opens the price drops. */
sealed class DeepLinkTarget {
    data object PriceDrop : DeepLinkTarget()
}

/** Routes a deep link (the older dispatcher's presenter). */
interface DeepLinkDispatchingUseCase

/** Loads the renting search a link names (the older dispatcher's presenter). */
interface LoadRentingSearchFromURLUseCase
