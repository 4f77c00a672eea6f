/*
 * Implements the database through Room's open helper. A delegate creates, drops and checks the
 * single last_call_seen table, and the helper is built with that delegate and the identity hash.
 * The DAO is created lazily and shared, and the invalidation tracker watches the same table.
 */
package coches.net.detail.lastcall.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import lastcall.database.JalvaRioDao
import lastcall.database.JalvaRioDaoImpl

/**
 * What Room's annotation processor would generate for LastCallSeenDatabase (schema version 1).
 */
class LastCallSeenDatabase_Impl : LastCallSeenDatabase() {
    /**
     * Built on first request and then reused, so every caller gets the same DAO.
     */
    private val _jalvaRioDao: JalvaRioDao by lazy { JalvaRioDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate version 1 must match the version in the @Database annotation.
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // adId is the primary key, so each ad is stored once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_call_seen` (`adId` TEXT NOT NULL, PRIMARY KEY(`adId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Storing the identity hash lets a later open check that the schema on disk
                // matches this one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `last_call_seen`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Keeps the opened database and starts invalidation tracking on it.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val existing = TableInfo.read(db, "last_call_seen")
                // Only the adId column is checked. If it is missing, validation fails with a
                // message that includes the table found.
                return if (existing.columns.containsKey("adId")) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "last_call_seen(lastcall.database.JalvaRio).\n Found:\n$existing")
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "last_call_seen")

    override fun clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `last_call_seen`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs after the transaction ends, whether or not the delete succeeded. The checkpoint
            // flushes the write-ahead log, and VACUUM runs only outside any transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(JalvaRioDao::class.java to emptyList())

    override fun jalvaRioDao(): JalvaRioDao = _jalvaRioDao

    private companion object {
        const val IDENTITY_HASH = "3c9f0d1b7a2e4c5d8e6f1a2b3c4d5e6f"
    }
}
