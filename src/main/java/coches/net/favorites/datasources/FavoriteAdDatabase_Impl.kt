/*
 * Builds the SQLite side of the favorites database at schema version 3: one FavoriteItem table,
 * plus Room's room_master_table holding the identity hash. createOpenHelper passes Room a delegate
 * that creates and drops the table and checks it by column names. On open, the same delegate
 * records the live database and starts invalidation tracking on FavoriteItem. The DAO is a
 * FavoriteAdDaoImpl bound to this instance, built on first use and reused afterwards.
 */
package coches.net.favorites.datasources

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import favorites.datasources.FavoriteAdDao
import favorites.datasources.FavoriteAdDaoImpl

/**
 * What Room's annotation processor would generate for FavoriteAdDatabase (schema version 3).
 */
class FavoriteAdDatabase_Impl : FavoriteAdDatabase() {
    private val _favoriteAdDao: FavoriteAdDao by lazy { FavoriteAdDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's version, 3, must equal the @Database version.
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Creates FavoriteItem from the single definition in CREATE_FAVORITE_ITEM below.
                db.execSQL(CREATE_FAVORITE_ITEM)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity hash stored here is the same constant passed to RoomOpenHelper; OR
                // REPLACE keeps one row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only FavoriteItem is dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `FavoriteItem`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val existing = TableInfo.read(db, "FavoriteItem")
                // Passes when every name in COLUMNS exists in the table. Extra columns and column
                // types are not checked, and a failure reports the table as found.
                return if (existing.columns.keys.containsAll(COLUMNS)) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "FavoriteItem(favorites.datasources.FavoriteItem).\n Found:\n$existing")
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Invalidation is tracked for FavoriteItem only.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "FavoriteItem")

    /**
     * Deletes every favorite in one transaction, then checkpoints the WAL. It vacuums only when no
     * outer transaction is still open, since SQLite refuses VACUUM inside one.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `FavoriteItem`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * No type converters are declared for the DAO.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(FavoriteAdDao::class.java to emptyList())

    override fun favoriteAdDao(): FavoriteAdDao = _favoriteAdDao

    private companion object {
        const val IDENTITY_HASH = "5b1b3c5e0a6f4f0e9d2c7a8b1e3f6d40"

        /**
         * id is the primary key. deleted defaults to 0, so an insert that omits it stores 0.
         * priceDropAmount, doorsCount and priceRenting are the only nullable columns.
         */
        const val CREATE_FAVORITE_ITEM = "CREATE TABLE IF NOT EXISTS `FavoriteItem` (`id` TEXT NOT NULL, " +
            "`active` INTEGER NOT NULL, `deleted` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL, " +
            "`price` TEXT NOT NULL, `priceValue` INTEGER NOT NULL, `priceDropAmount` INTEGER, " +
            "`year` INTEGER NOT NULL, `fuelType` TEXT NOT NULL, `transmissionType` TEXT NOT NULL, " +
            "`isProfessional` INTEGER NOT NULL, `vatDeductible` INTEGER NOT NULL, `mileage` TEXT NOT NULL, " +
            "`wheelType` TEXT NOT NULL, `doorsCount` INTEGER, `equipment` TEXT NOT NULL, " +
            "`images` TEXT NOT NULL, `priceRenting` TEXT, PRIMARY KEY(`id`))"

        /**
         * Names that onValidateSchema requires in an existing FavoriteItem table; the check is by
         * name only.
         */
        val COLUMNS = listOf(
            "id", "active", "deleted", "title", "price", "priceValue", "priceDropAmount", "year",
            "fuelType", "transmissionType", "isProfessional", "vatDeductible", "mileage", "wheelType",
            "doorsCount", "equipment", "images",
        )
    }
}
