/*
 * Holds a preferences DataStore next to a FavoriteAdDataSource and declares no behaviour of its
 * own.
 */
package app.favorites

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import favorites.datasources.FavoriteAdDataSource

class FavoriteAdStore(
    val dataStore: DataStore<Preferences>,
    val dataSource: FavoriteAdDataSource,
)
