/*
 * Room database with a single entity at schema version 1, which hands out its DAO.
 */
package coches.net.detail.lastcall.database

import androidx.room.Database
import androidx.room.RoomDatabase
import lastcall.database.JalvaRio
import lastcall.database.JalvaRioDao

@Database(entities = [JalvaRio::class], version = 1)
abstract class LastCallSeenDatabase : RoomDatabase() {
    abstract fun jalvaRioDao(): JalvaRioDao
}
