package com.fenlelia.motor.products.persistance

import androidx.annotation.NonNull
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import purchases.PurchaseDao
import purchases.PurchaseDaoImpl
import q3.a_2
import s3.e_2
import u3.b_2
import u3.c_2

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class PaymentsDatabase_Impl : PaymentsDatabase() {
    /**
     * One DAO instance is built on first access and shared; the synchronized lazy stops two
     * threads from each creating one.
     */
    private val _purchaseDao: Lazy<PurchaseDaoImpl> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PurchaseDaoImpl(this)
        }

    public override fun createOpenHelper(config: DatabaseConfiguration): c_2 {
        // Schema version 2; a change to the purchases table needs a new version and matching
        // identity hashes.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            public override fun createAllTables(db: b_2): Unit {
                db.p("CREATE TABLE IF NOT EXISTS `purchases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ad_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `sku` TEXT NOT NULL, `product_id` TEXT NOT NULL, `order_id` TEXT, `token` TEXT, `state` TEXT NOT NULL)")
                // SQLite treats NULLs as distinct in a unique index, so rows with a null order_id
                // never collide on this index.
                db.p("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchases_ad_id_sku_order_id` ON `purchases` (`ad_id`, `sku`, `order_id`)")
                db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash stored in row 42 must equal the first hash passed to RoomOpenHelper
                // below, or opening the database fails.
                db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c258d403d4757fd927bcb81fe10ef58')")
            }

            public override fun dropAllTables(db: b_2): Unit {
                db.p("DROP TABLE IF EXISTS `purchases`")
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i: Int in 0.rangeTo(_size - 1)) {
                        mCallbacks!!.get(_i)
                    }
                }
            }

            public override fun onCreate(db: b_2): Unit {
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i: Int in 0.rangeTo(_size - 1)) {
                        RoomDatabase.Callback.a(db)
                    }
                }
            }

            public override fun onOpen(db: b_2): Unit {
                // Assigned before the invalidation tracker and the callbacks run, so both see the
                // opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    val _size: Int = mCallbacks!!.size
                    for (_i: Int in 0.rangeTo(_size - 1)) {
                        mCallbacks!!.get(_i).b(db)
                    }
                }
            }

            public override fun onPreMigrate(db: b_2): Unit {
                s3.b_2.a(db)
            }

            public override fun onPostMigrate(db: b_2): Unit {
            }

            // Builds the expected purchases table and compares it with the one on disk. Any
            // difference in columns, foreign keys or indices fails validation.
            public override fun onValidateSchema(db: b_2): RoomOpenHelper.ValidationResult {
                val _columnsPurchases: HashMap<String, e_2.a_2> = HashMap<String, e_2.a_2>(8)
                // These entries must mirror the columns and constraints created in
                // createAllTables.
                _columnsPurchases.put("id", e_2.a_2(1, 1, "id", "INTEGER", null, false))
                _columnsPurchases.put("ad_id", e_2.a_2(0, 1, "ad_id", "TEXT", null, true))
                _columnsPurchases.put("user_id", e_2.a_2(0, 1, "user_id", "TEXT", null, true))
                _columnsPurchases.put("sku", e_2.a_2(0, 1, "sku", "TEXT", null, true))
                _columnsPurchases.put("product_id", e_2.a_2(0, 1, "product_id", "TEXT", null, true))
                _columnsPurchases.put("order_id", e_2.a_2(0, 1, "order_id", "TEXT", null, false))
                _columnsPurchases.put("token", e_2.a_2(0, 1, "token", "TEXT", null, false))
                _columnsPurchases.put("state", e_2.a_2(0, 1, "state", "TEXT", null, true))
                val _foreignKeysPurchases: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPurchases: HashSet<e_2.d_2> = HashSet<e_2.d_2>(1)
                _indicesPurchases.add(e_2.d_2("index_purchases_ad_id_sku_order_id", true, listOf("ad_id", "sku", "order_id"), listOf("ASC", "ASC", "ASC")))
                val _infoPurchases: e_2 = e_2("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases)
                val _existingPurchases: e_2 = e_2.a(db, "purchases")
                // On a mismatch the message shows both the expected and the found table for
                // diagnosis.
                if (!_infoPurchases.equals(_existingPurchases)) {
                    return RoomOpenHelper.ValidationResult(false, "purchases(com.fenlelia.motor.products.persistance.PurchaseEntity).\n" +
                            " Expected:\n" + _infoPurchases + "\n" +
                            " Found:\n" + _existingPurchases)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "1c258d403d4757fd927bcb81fe10ef58", "8397dfb1509a9bb67224818024ca5009")
        val _sqliteConfig: c_2.b_2 = c_2.b_2(config.a, config.b, _openCallback, false, false)
        return config.c.b(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Only purchases is observed; there are no shadow tables or views to map.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchases")
    }

    public override fun clearAllTables(): Unit {
        // Deleting rows and vacuuming block, so this must not run on the main thread.
        super.assertNotMainThread()
        val _db: b_2 = super.openHelper.u0()
        try {
            super.beginTransaction()
            _db.p("DELETE FROM `purchases`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log into the main file. The result is
            // closed at once because only this side effect is wanted.
            _db.w0("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.F0()) {
                // Issued only after endTransaction, since SQLite rejects VACUUM inside a
                // transaction.
                _db.p("VACUUM")
            }
        }
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // PurchaseDao needs no type converters.
        _typeConvertersMap.put(PurchaseDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared, so this set and the list below stay empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out Any>> {
        val _autoMigrationSpecsSet: HashSet<Class<out Any>> = HashSet<Class<out Any>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(
        @NonNull autoMigrationSpecs: Map<Class<out Any>, Any>,
    ): List<a_2> {
        val _autoMigrations: MutableList<a_2> = mutableListOf()
        return _autoMigrations
    }

    public override fun getPurchaseDao(): PurchaseDao = _purchaseDao.value

}
