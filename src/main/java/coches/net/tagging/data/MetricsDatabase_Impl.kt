package coches.net.tagging.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.search2.LastContactedAdDao
import app.search2.LastContactedAdDaoImpl
import app.search2.LastViewedDao
import app.search2.LastViewedDaoImpl
import app.search2.SearchDao
import app.search2.SearchDao_Impl

/**
 * What Room's annotation processor generates for MetricsDatabase: the tables, the open helper and
 * the DAOs, each built once.
 */
class MetricsDatabase_Impl : MetricsDatabase() {
    private val searchDao by lazy { SearchDao_Impl(this) }
    private val lastContactedAdDao by lazy { LastContactedAdDaoImpl(this) }
    private val lastViewedDao by lazy { LastViewedDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(15) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                TABLES.values.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, *TABLES.keys.toTypedArray())

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.keys.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun searchDao(): SearchDao = searchDao

    override fun lastContactedAdDao(): LastContactedAdDao = lastContactedAdDao

    override fun lastViewedDao(): LastViewedDao = lastViewedDao

    private companion object {
        const val IDENTITY_HASH = "3f1c2b7e5a9d4c6b8e0f1a2b3c4d5e6f"

        val TABLES = linkedMapOf(
            "Search" to "CREATE TABLE IF NOT EXISTS `Search` (`date` INTEGER NOT NULL, `vehicleType` INTEGER NOT NULL, `filter` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "HistorySearch" to "CREATE TABLE IF NOT EXISTS `HistorySearch` (`date` INTEGER NOT NULL, `title` TEXT NOT NULL, `countNumber` TEXT, `idHistorySearch` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "VehicleSearch" to "CREATE TABLE IF NOT EXISTS `VehicleSearch` (`makerKey` TEXT NOT NULL, `modelKey` TEXT NOT NULL, `version` TEXT NOT NULL, `idSearch` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "ProvinceSearchEntity" to "CREATE TABLE IF NOT EXISTS `ProvinceSearchEntity` (`provinceId` TEXT NOT NULL, `date` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "ModelSearchEntity" to "CREATE TABLE IF NOT EXISTS `ModelSearchEntity` (`brandId` TEXT NOT NULL, `modelId` TEXT NOT NULL, `date` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "LastViewedAdEntity" to "CREATE TABLE IF NOT EXISTS `LastViewedAdEntity` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `searchProvinceIds` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "LastContactedAdEntity" to "CREATE TABLE IF NOT EXISTS `LastContactedAdEntity` (`adId` TEXT NOT NULL, `contactedByMail` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "LastViewedDetailForBrazeEntity" to "CREATE TABLE IF NOT EXISTS `LastViewedDetailForBrazeEntity` (`adId` TEXT NOT NULL, `price` TEXT NOT NULL, `financedPrice` TEXT NOT NULL, `title` TEXT NOT NULL, `province` TEXT NOT NULL, `fuelType` TEXT NOT NULL, `year` TEXT NOT NULL, `mainPhotoUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `km` TEXT NOT NULL, `warranty` TEXT NOT NULL, `taxes` TEXT NOT NULL, `adUserId` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`adId`))",
        )
    }
}
