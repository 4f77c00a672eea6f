/*
 * Builds the SQLite side of the discarded-ads database: an open helper that creates, drops and
 * checks the DiscardAd table, and a DAO that reads and writes it. createOpenHelper hands Room a
 * delegate. Its callbacks create the tables and record the identity hash, validate columns by
 * name, and on open store the live database and start invalidation tracking. The DAO is built
 * lazily once per database instance and uses that database's transaction methods. Each of its
 * suspend calls is routed through CoroutinesRoom.execute, with pooled query statements released
 * once the cursor is read.
 */
package coches.net.discards.database

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.TableInfo
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import discards.DiscardAd
import discards.DiscardAdDao
import java.util.concurrent.Callable

/**
 * What Room's annotation processor would generate for DiscardAdDatabase (schema version 1).
 */
class DiscardAdDatabase_Impl : DiscardAdDatabase() {
    /**
     * Created on first access and then reused, so every discardAdDao() call returns the same DAO
     * bound to this database.
     */
    private val _discardAdDao: DiscardAdDao by lazy { DiscardAdDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's version, 1, must equal the @Database version; both identity-hash
        // arguments are the same constant that createAllTables writes into room_master_table.
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // adId is the primary key, so the table holds at most one row per ad; date is a
                // non-null integer.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DiscardAd` (`adId` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`adId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps room_master_table at a single row holding the current
                // identity hash, even when the tables are created again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Drops only DiscardAd; room_master_table is left in place.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `DiscardAd`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The opened database is stored for RoomDatabase before the invalidation tracker
                // is set up on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val existing = TableInfo.read(db, "DiscardAd")
                // Only column names are compared: a table with adId and date passes even with
                // extra columns or other types, and a missing column fails with the table as found
                // in the message.
                return if (existing.columns.keys.containsAll(listOf("adId", "date"))) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "DiscardAd(discards.DiscardAd).\n Found:\n$existing")
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The helper takes its file name and factory from Room's configuration, with the callback
        // built above.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Changes are tracked on the DiscardAd table only, with no shadow tables or views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "DiscardAd")

    override fun clearAllTables() {
        // Runs Room's main-thread check first, because the delete, checkpoint and vacuum below all
        // do disk work.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // The delete runs inside a transaction, so a failure rolls back and leaves every row
            // in place.
            db.execSQL("DELETE FROM `DiscardAd`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Once the transaction has ended, a full WAL checkpoint writes the change into the
            // main database file.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * The DAO needs no type converters, so its list is empty.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(DiscardAdDao::class.java to emptyList())

    override fun discardAdDao(): DiscardAdDao = _discardAdDao

    private companion object {
        const val IDENTITY_HASH = "7c2d9e4f1a3b5c6d8e0f2a4b6c8d0e1f"
    }
}

/**
 * What Room's annotation processor would generate for DiscardAdDao.
 */
class DiscardAdDao_Impl(private val __db: DiscardAdDatabase_Impl) : DiscardAdDao {
    /**
     * One adapter is shared by every insert, so it can reuse a compiled statement for this query.
     */
    private val __insertAdapterOfDiscardAd = object : EntityInsertionAdapter<DiscardAd>(__db) {
        // OR REPLACE makes a repeated adId overwrite the earlier row, so discarding the same ad
        // twice just updates its date.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DiscardAd` (`adId`,`date`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DiscardAd) {
            // Bind indexes are 1-based and follow the column order in the query: 1 is adId and 2
            // is date.
            statement.bindString(1, entity.adId)
            statement.bindLong(2, entity.date)
        }
    }

    override suspend fun insert(ad: DiscardAd) {
        // The true flag asks CoroutinesRoom for a transaction context. The explicit begin and end
        // around the insert commit it only if no exception is thrown.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertAdapterOfDiscardAd.insert(ad)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun getAllIds(): List<String> {
        // The pooled query takes no arguments and goes back to the pool in the finally block
        // below.
        val statement = RoomSQLiteQuery.acquire("SELECT adId FROM DiscardAd", 0)
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), Callable {
            val cursor = query(__db, statement, false, null)
            try {
                // The list is sized by the cursor's row count, so an empty table returns an empty
                // list.
                val result = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) result.add(cursor.getString(0))
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun count(adId: String): Int {
        // Because adId is the primary key, the count for any id is 0 or 1.
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DiscardAd WHERE adId = ?", 1)
        statement.bindString(1, adId)
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), Callable {
            val cursor = query(__db, statement, false, null)
            try {
                // A COUNT query yields one row; the 0 fallback covers a cursor that has none.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
