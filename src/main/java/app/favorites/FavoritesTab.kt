package app.favorites

/**
 * The tabs of the favorites section: saved ads and saved searches.
 */
enum class FavoritesTab {
    ADS,
    SEARCHES,
}
