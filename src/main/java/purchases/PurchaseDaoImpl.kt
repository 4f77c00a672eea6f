/*
 * Stores, removes and reads rows of the `purchases` table with hand-bound SQLite statements. Two
 * adapters built once in init hold the insert and delete SQL and bind an entity's fields to
 * numbered placeholders; insert and delete each wrap their adapter in a transaction of their own.
 * The two queries bind the state, and for one the sku too, then walk the cursor and rebuild one
 * entity per row, turning the state text back into a PurchaseStatus. Every method first asserts it
 * is not inside a suspending transaction, since each one does its work blocking on the calling
 * thread.
 */
package purchases

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.fenlelia.motor.products.persistance.PaymentsDatabase_Impl

import java.util.ArrayList

public class PurchaseDaoImpl(
  __db: PaymentsDatabase_Impl,
) : PurchaseDao {
  /**
   * The database that runs the transactions and queries; both adapters are bound to it as well.
   */
  private val __db: PaymentsDatabase_Impl

  private val __insertionAdapterOfPurchaseEntity: EntityInsertionAdapter<PurchaseEntity>

  private val __deletionAdapterOfPurchaseEntity: EntityDeletionOrUpdateAdapter<PurchaseEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfPurchaseEntity = object : EntityInsertionAdapter<PurchaseEntity>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh key: an id of 0 or null
      // gets the next rowid, while id 7 is stored as 7 and, under ABORT, fails if 7 already
      // exists.
      override fun createQuery(): String = "INSERT OR ABORT INTO `purchases` (`id`,`ad_id`,`user_id`,`sku`,`product_id`,`order_id`,`token`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 in the column order of the INSERT, so changing that
      // column list means renumbering every bind below.
      protected override fun bind(statement: SupportSQLiteStatement, entity: PurchaseEntity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id.toLong())
        }
        // The four required String fields are bound directly; only the optional ones take a
        // bindNull branch.
        statement.bindString(2, entity.adId)
        statement.bindString(3, entity.userId)
        statement.bindString(4, entity.storeProductId)
        statement.bindString(5, entity.productId)
        if (entity.orderId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.orderId)
        }
        if (entity.token == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.token)
        }
        // The status is stored as the text PurchaseStatus.toDbValue returns; a null result writes
        // SQL NULL into state.
        val _tmp: String? = PurchaseStatus.toDbValue(entity.status)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp)
        }
      }
    }
    this.__deletionAdapterOfPurchaseEntity = object : EntityDeletionOrUpdateAdapter<PurchaseEntity>(__db) {
      // Rows are matched by id alone, so an entity whose other fields differ still deletes the
      // stored row.
      override fun createQuery(): String = "DELETE FROM `purchases` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: PurchaseEntity) {
        // A null id binds NULL, and `id = NULL` is never true, so deleting an unsaved entity
        // removes nothing.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id.toLong())
        }
      }
    }
  }

  public override fun insert(purchase: PurchaseEntity): Unit {
    // Fails when called within a suspending transaction, because this method runs the insert
    // blocking on the current thread.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // A constraint failure throws here, skipping setTransactionSuccessful, so endTransaction
      // rolls the insert back and the exception reaches the caller.
      __insertionAdapterOfPurchaseEntity.insert(purchase)
      __db.setTransactionSuccessful()
    } finally {
      // Runs on every path, committing only when the transaction was marked successful.
      __db.endTransaction()
    }
  }

  public override fun delete(purchase: PurchaseEntity): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the entity and runs the DELETE; a missing id changes no rows and raises no
      // error.
      __deletionAdapterOfPurchaseEntity.handle(purchase)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getPurchasesByState(status: PurchaseStatus): ArrayList<PurchaseEntity> {
    // SELECT * is read by column name below, so the column order of the table does not matter.
    val _sql: String = "SELECT * FROM purchases WHERE state = ?"
    // acquire hands out a pooled statement sized for one argument; it must go back through release
    // in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    val _tmp: String? = PurchaseStatus.toDbValue(status)
    // If toDbValue gives null the query compares state = NULL, which matches no row, so an empty
    // list is returned.
    if (_tmp == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmp)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Column indices are looked up once before the loop; a missing column throws before any row
      // is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAdId: Int = getColumnIndexOrThrow(_cursor, "ad_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "sku")
      val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
      val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "order_id")
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "state")
      // getCount only presizes the list; rows are still added one by one.
      val _result: ArrayList<PurchaseEntity> = ArrayList<PurchaseEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: PurchaseEntity
        // Each column is tested with isNull first, since getInt and getString cannot give Kotlin
        // null for a NULL cell.
        val _tmpId: Int?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId)
        }
        val _tmpAdId: String?
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpStoreProductId: String?
        if (_cursor.isNull(_cursorIndexOfStoreProductId)) {
          _tmpStoreProductId = null
        } else {
          _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
        }
        val _tmpProductId: String?
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId)
        }
        val _tmpOrderId: String?
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
        }
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        val _tmpStatus: PurchaseStatus
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus)
        }
        // fromDbValue receives the raw state text, null included, and must turn it into a non-null
        // PurchaseStatus.
        _tmpStatus = PurchaseStatus.fromDbValue(_tmp_1)
        // The !! casts throw if ad_id, user_id, sku or product_id holds NULL, ending the whole
        // query with an exception; order_id and token may stay null.
        _item = PurchaseEntity(_tmpId, _tmpAdId!!, _tmpUserId!!, _tmpStoreProductId!!, _tmpProductId!!, _tmpOrderId, _tmpToken, _tmpStatus)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping a row throws, so
      // the pooled statement is always returned.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same row mapping as getPurchasesByState, but filtered to PENDING rows with the given sku.
   */
  public override fun getPendingPurchasesBySku(sku: String?): ArrayList<PurchaseEntity> {
    val _sql: String = "SELECT * FROM purchases WHERE state = ? AND sku = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // The state is fixed to PENDING here; only the sku comes from the caller.
    val _tmp: String? = PurchaseStatus.toDbValue(PurchaseStatus.PENDING)
    if (_tmp == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmp)
    }
    // The second placeholder is the sku, matching the order of the WHERE clause.
    _argIndex = 2
    // A null sku binds NULL, and `sku = NULL` matches nothing, so passing null always yields an
    // empty list.
    if (sku == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sku)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAdId: Int = getColumnIndexOrThrow(_cursor, "ad_id")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
      val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "sku")
      val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
      val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "order_id")
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "state")
      val _result: ArrayList<PurchaseEntity> = ArrayList<PurchaseEntity>(_cursor.getCount())
      // There is no ORDER BY, so rows come back in whatever order SQLite produces them.
      while (_cursor.moveToNext()) {
        val _item: PurchaseEntity
        val _tmpId: Int?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId)
        }
        val _tmpAdId: String?
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpStoreProductId: String?
        if (_cursor.isNull(_cursorIndexOfStoreProductId)) {
          _tmpStoreProductId = null
        } else {
          _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
        }
        val _tmpProductId: String?
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId)
        }
        val _tmpOrderId: String?
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
        }
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        val _tmpStatus: PurchaseStatus
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus)
        }
        _tmpStatus = PurchaseStatus.fromDbValue(_tmp_1)
        // A PENDING row with a NULL required column makes this throw rather than being skipped.
        _item = PurchaseEntity(_tmpId, _tmpAdId!!, _tmpUserId!!, _tmpStoreProductId!!, _tmpProductId!!,
            _tmpOrderId, _tmpToken, _tmpStatus)
        _result.add(_item)
      }
      return _result
    } finally {
      // As in getPurchasesByState, the cursor is closed and the statement returned to the pool on
      // every path.
      _cursor.close()
      _statement.release()
    }
  }
}
