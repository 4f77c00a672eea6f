package favorites.datasources

/**
 * Source of favorite ads handed to FavoriteAdStore; it holds no state of its own.
 */
class FavoriteAdDataSource
