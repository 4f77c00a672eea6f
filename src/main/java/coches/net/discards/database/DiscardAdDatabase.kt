/*
 * Declares the Room database for discarded ads at schema version 1, with one entity and its DAO.
 */
package coches.net.discards.database

import androidx.room.Database
import androidx.room.RoomDatabase
import discards.DiscardAd
import discards.DiscardAdDao

@Database(entities = [DiscardAd::class], version = 1)
abstract class DiscardAdDatabase : RoomDatabase() {
    abstract fun discardAdDao(): DiscardAdDao
}
