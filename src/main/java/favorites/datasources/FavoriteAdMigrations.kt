/*
 * Schema steps Room applies in order when opening an older FavoriteItem database, taking it from
 * version 1 up to 3.
 */
package favorites.datasources

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FavoriteAdMigrations {
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // NOT NULL needs the default so existing rows get 0, which reads as false.
            database.execSQL("ALTER TABLE `FavoriteItem` ADD COLUMN `deleted` INTEGER NOT NULL DEFAULT 0")
        }
    }

    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `FavoriteItem` ADD COLUMN `priceRenting` TEXT")
        }
    }
}
