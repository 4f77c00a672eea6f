package mapper

/**
 * Builds the items of a detail screen [R] from the detail [D], the user [U], the context it was
 * opened from [A] and the listeners of its blocks.
 */
interface ItemsMapper<D, U, A, F, S, N, M, R> {
    fun buildItems(
        adDetail: D,
        loggedUser: U,
        adData: A?,
        listenerDetailFinancing: F,
        listenerSaveSearch: S,
        listenerSimilarAds: N,
        listenerMoreVehiclesFromSeller: M,
    ): R
}
