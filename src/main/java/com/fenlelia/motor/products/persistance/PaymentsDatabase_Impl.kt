/*
 * Sets up the purchases database on Room. createOpenHelper builds a schema delegate for version 2
 * that creates, drops, validates and opens the single `purchases` table, then hands that delegate
 * to the configured SQLite helper factory. Once a connection opens, it is stored and the
 * invalidation tracker, which watches only `purchases`, is started. The purchase DAO is built
 * lazily from this instance. No type converters, auto-migration specs or auto-migrations are
 * declared.
 */
package com.fenlelia.motor.products.persistance

import androidx.annotation.NonNull
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import purchases.PurchaseDao
import purchases.PurchaseDaoImpl
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class PaymentsDatabase_Impl : PaymentsDatabase() {
    /**
     * Synchronized lazy init, so concurrent first calls to getPurchaseDao still produce one DAO
     * bound to this database.
     */
    private val _purchaseDao: Lazy<PurchaseDaoImpl> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PurchaseDaoImpl(this)
        }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 2 is compared with the version stored in the file to decide whether to create
        // the schema or run migrations.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ad_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `sku` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT, `token` TEXT, `state` TEXT NOT NULL)")
                // Unique over (ad_id, sku, order_id). SQLite treats NULLs as distinct in unique
                // indexes, so two rows with the same ad_id and sku but a null order_id do not
                // conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchases_ad_id_sku_order_id` ON `purchases` (`ad_id`, `sku`, `order_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash in fixed row 42. On later opens it is checked against
                // the expected hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c258d403d4757fd927bcb81fe10ef58')")
            }

            public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
                db.execSQL("DROP TABLE IF EXISTS `purchases`")
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    // Listeners are notified after the drop. For a list of size 0 the range 0..-1
                    // is empty, so no callback runs.
                    for (_i: Int in 0.rangeTo(_size - 1)) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase): Unit {
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i: Int in 0.rangeTo(_size - 1)) {
                        mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase): Unit {
                // The connection is stored before the tracker is initialized and before callbacks
                // fire, so both work against this open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i: Int in 0.rangeTo(_size - 1)) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
                // Removes full-text sync triggers before any migration runs.
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
            }

            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Expected columns, each given as name, type, NOT NULL flag, primary-key position
                // (1 only for id) and no default. id is not NOT NULL, which matches the create
                // statement.
                val _columnsPurchases: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                _columnsPurchases.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                _columnsPurchases.put("ad_id", TableInfo.Column("ad_id", "TEXT", true, 0, null, 1))
                _columnsPurchases.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, 1))
                _columnsPurchases.put("sku", TableInfo.Column("sku", "TEXT", true, 0, null, 1))
                _columnsPurchases.put("product_id", TableInfo.Column("product_id", "TEXT", true, 0, null, 1))
                _columnsPurchases.put("order_id", TableInfo.Column("order_id", "TEXT", false, 0, null, 1))
                _columnsPurchases.put("token", TableInfo.Column("token", "TEXT", false, 0, null, 1))
                _columnsPurchases.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
                val _foreignKeysPurchases: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPurchases: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesPurchases.add(TableInfo.Index("index_purchases_ad_id_sku_order_id", true, listOf("ad_id", "sku", "order_id"), listOf("ASC", "ASC", "ASC")))
                val _infoPurchases: TableInfo = TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases)
                val _existingPurchases: TableInfo = TableInfo.read(db, "purchases")
                // Any difference in columns, nullability or the unique index fails validation, and
                // the message shows the expected and found descriptions.
                if (!_infoPurchases.equals(_existingPurchases)) {
                    return RoomOpenHelper.ValidationResult(false, "purchases(com.fenlelia.motor.products.persistance.PurchaseEntity).\n" +
                            " Expected:\n" + _infoPurchases + "\n" +
                            " Found:\n" + _existingPurchases)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "1c258d403d4757fd927bcb81fe10ef58", "8397dfb1509a9bb67224818024ca5009")
        // Binds the open callback to the configured database name, so the helper the factory
        // returns runs the delegate's create, migrate and validate steps.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // With no shadow tables or views, only changes to `purchases` are reported.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchases")
    }

    public override fun clearAllTables(): Unit {
        // Rejects the main thread because the delete, checkpoint and VACUUM below work on the
        // whole file.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `purchases`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs after the transaction ends whether or not the delete succeeded. The FULL
            // checkpoint moves WAL content into the main file before vacuuming.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // PurchaseDao maps to an empty list, so no converter instances are needed for it.
        _typeConvertersMap.put(PurchaseDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(
        @NonNull autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        // Empty, like the spec set above, so no automatic migrations are applied to this schema.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Each call returns the same lazily created DAO.
     */
    public override fun getPurchaseDao(): PurchaseDao = _purchaseDao.value

}
