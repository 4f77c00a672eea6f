/*
 * Declares the Room database for favorite ads at schema version 3, holding one FavoriteItem table
 * reached through its DAO.
 */
package coches.net.favorites.datasources

import androidx.room.Database
import androidx.room.RoomDatabase
import favorites.datasources.FavoriteAdDao
import favorites.datasources.FavoriteItem

@Database(entities = [FavoriteItem::class], version = 3)
abstract class FavoriteAdDatabase : RoomDatabase() {
    abstract fun favoriteAdDao(): FavoriteAdDao
}
