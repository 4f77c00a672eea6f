package app.favorites

import favorites.datasources.FavoriteAdDataSource

/**
 * Only holds its two dependencies; it defines no behaviour of its own.
 */
class FavoriteAdStore(
    val dataStore: S1.j_2<W1.f_2>,
    val dataSource: FavoriteAdDataSource,
)
