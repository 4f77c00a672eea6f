/*
 * Maps FavoriteItem rows to and from a SQLite table. Writes go through a precompiled insert
 * statement inside a transaction, and the table is emptied through a reusable shared statement.
 * Reads are a Flow that re-runs the full-table query whenever the table changes. Booleans are
 * stored as 0/1 integers, nullable numbers as SQL NULL and the two string lists as JSON text
 * through DatabaseConverters, and the read path reverses each of these. Every adapter and
 * statement is bound to the one __db instance passed in.
 */
package favorites.datasources

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import coches.net.favorites.datasources.FavoriteAdDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS")
public class FavoriteAdDaoImpl(
  __db: FavoriteAdDatabase_Impl,
) : FavoriteAdDao {
  private val __db: FavoriteAdDatabase_Impl

  private val __insertAdapterOfFavoriteItem: EntityInsertionAdapter<FavoriteItem>

  private val __deleteAdapterOfFavoriteItem: EntityDeletionOrUpdateAdapter<FavoriteItem>

  /**
   * Compiled once and handed out through acquire/release, so repeated clearAll calls reuse the
   * same statement.
   */
  private val __preparedStmtOfClearAll: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteItem = object : EntityInsertionAdapter<FavoriteItem>(__db) {
      // OR REPLACE means a row that collides with an existing one on a unique constraint replaces
      // it instead of aborting saveAll.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `FavoriteItem` (`id`,`active`,`deleted`,`title`,`price`,`priceValue`,`priceDropAmount`,`year`,`fuelType`,`transmissionType`,`isProfessional`,`vatDeductible`,`mileage`,`wheelType`,`doorsCount`,`equipment`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: FavoriteItem) {
        // Placeholder indexes are 1-based and must follow the column order in the query above.
        statement.bindString(1, entity.id)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reader treats any
        // non-zero value as true.
        val _tmp: Int = if (entity.active) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.deleted) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.price)
        // priceValue is narrowed to a whole number here, e.g. 12999.99 is stored as 12999 and read
        // back as 12999.0.
        statement.bindLong(6, entity.priceValue.toLong())
        val _tmpPriceDropAmount: Int? = entity.priceDropAmount
        // A null drop amount is stored as SQL NULL so the reader can restore null rather than a
        // number.
        if (_tmpPriceDropAmount == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpPriceDropAmount.toLong())
        }
        statement.bindLong(8, entity.year.toLong())
        statement.bindString(9, entity.fuelType)
        statement.bindString(10, entity.transmissionType)
        val _tmp_2: Int = if (entity.isProfessional) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.vatDeductible) 1 else 0
        statement.bindLong(12, _tmp_3.toLong())
        statement.bindString(13, entity.mileage)
        statement.bindString(14, entity.wheelType)
        val _tmpDoorsCount: Int? = entity.doorsCount
        if (_tmpDoorsCount == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpDoorsCount.toLong())
        }
        // Both lists become JSON text; the reader must decode them with the matching fromJson.
        statement.bindString(16, DatabaseConverters.toJson(entity.equipment))
        statement.bindString(17, DatabaseConverters.toJson(entity.images))
      }
    }
    this.__deleteAdapterOfFavoriteItem = object : EntityDeletionOrUpdateAdapter<FavoriteItem>(__db) {
      override fun createQuery(): String = "DELETE FROM `FavoriteItem` WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: FavoriteItem) {
        statement.bindString(1, entity.id)
      }
    }
    this.__preparedStmtOfClearAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM FavoriteItem"
    }
  }

  public override fun observeAll(): Flow<List<FavoriteItem>> {
    val _sql: String = "SELECT * FROM FavoriteItem"
    // The query has no parameters, so the statement is acquired with 0 arguments.
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    // Room runs the Callable again and emits a new list each time the FavoriteItem table is
    // written; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("FavoriteItem"), object : Callable<List<FavoriteItem>> {
      override fun call(): List<FavoriteItem> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name, so their order and any extra columns, such as the
          // priceRenting column added by migration 2 to 3, do not matter; a missing column throws.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfActive: Int = getColumnIndexOrThrow(_cursor, "active")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _columnIndexOfPriceValue: Int = getColumnIndexOrThrow(_cursor, "priceValue")
          val _columnIndexOfPriceDropAmount: Int = getColumnIndexOrThrow(_cursor, "priceDropAmount")
          val _columnIndexOfYear: Int = getColumnIndexOrThrow(_cursor, "year")
          val _columnIndexOfFuelType: Int = getColumnIndexOrThrow(_cursor, "fuelType")
          val _columnIndexOfTransmissionType: Int = getColumnIndexOrThrow(_cursor,
              "transmissionType")
          val _columnIndexOfIsProfessional: Int = getColumnIndexOrThrow(_cursor, "isProfessional")
          val _columnIndexOfVatDeductible: Int = getColumnIndexOrThrow(_cursor, "vatDeductible")
          val _columnIndexOfMileage: Int = getColumnIndexOrThrow(_cursor, "mileage")
          val _columnIndexOfWheelType: Int = getColumnIndexOrThrow(_cursor, "wheelType")
          val _columnIndexOfDoorsCount: Int = getColumnIndexOrThrow(_cursor, "doorsCount")
          val _columnIndexOfEquipment: Int = getColumnIndexOrThrow(_cursor, "equipment")
          val _columnIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
          // An empty table yields an empty list.
          val _result: MutableList<FavoriteItem> = mutableListOf()
          while (_cursor.moveToNext()) {
            val _item: FavoriteItem
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getLong(_columnIndexOfActive).toInt()
            _tmpActive = _tmp != 0
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_1 != 0
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            val _tmpPrice: String
            _tmpPrice = _cursor.getString(_columnIndexOfPrice)
            val _tmpPriceValue: Double
            _tmpPriceValue = _cursor.getLong(_columnIndexOfPriceValue).toDouble()
            val _tmpPriceDropAmount: Int?
            if (_cursor.isNull(_columnIndexOfPriceDropAmount)) {
              _tmpPriceDropAmount = null
            } else {
              _tmpPriceDropAmount = _cursor.getLong(_columnIndexOfPriceDropAmount).toInt()
            }
            val _tmpYear: Int
            _tmpYear = _cursor.getLong(_columnIndexOfYear).toInt()
            val _tmpFuelType: String
            _tmpFuelType = _cursor.getString(_columnIndexOfFuelType)
            val _tmpTransmissionType: String
            _tmpTransmissionType = _cursor.getString(_columnIndexOfTransmissionType)
            val _tmpIsProfessional: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getLong(_columnIndexOfIsProfessional).toInt()
            _tmpIsProfessional = _tmp_2 != 0
            val _tmpVatDeductible: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getLong(_columnIndexOfVatDeductible).toInt()
            _tmpVatDeductible = _tmp_3 != 0
            val _tmpMileage: String
            _tmpMileage = _cursor.getString(_columnIndexOfMileage)
            val _tmpWheelType: String
            _tmpWheelType = _cursor.getString(_columnIndexOfWheelType)
            val _tmpDoorsCount: Int?
            if (_cursor.isNull(_columnIndexOfDoorsCount)) {
              _tmpDoorsCount = null
            } else {
              _tmpDoorsCount = _cursor.getLong(_columnIndexOfDoorsCount).toInt()
            }
            val _tmpEquipment: List<String>
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_columnIndexOfEquipment)
            // Reverses the toJson call made by the insert adapter.
            _tmpEquipment = DatabaseConverters.fromJson(_tmp_4)
            val _tmpImages: List<String>
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_columnIndexOfImages)
            _tmpImages = DatabaseConverters.fromJson(_tmp_5)
            _item = FavoriteItem(id = _tmpId, active = _tmpActive, deleted = _tmpDeleted,
                title = _tmpTitle, price = _tmpPrice, priceValue = _tmpPriceValue, priceDropAmount
                = _tmpPriceDropAmount, year = _tmpYear, fuelType = _tmpFuelType, transmissionType =
                _tmpTransmissionType, isProfessional = _tmpIsProfessional, vatDeductible =
                _tmpVatDeductible, mileage = _tmpMileage, wheelType = _tmpWheelType, doorsCount =
                _tmpDoorsCount, equipment = _tmpEquipment, images = _tmpImages)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closed in finally so the cursor is released even if a lookup or conversion throws.
          _cursor.close()
        }
      }
    })
  }

  /**
   * true runs the work on Room's transaction path; the explicit transaction makes the batch
   * all-or-nothing, so a failure part way leaves none of the items written, and an empty list
   * commits with no change.
   */
  public override suspend fun saveAll(favoriteItems: List<FavoriteItem>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfFavoriteItem.insert(favoriteItems)
        // Without this mark endTransaction rolls the inserts back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun clearAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call() {
      // Acquired before the transaction and released in the outer finally, so the shared statement
      // goes back for reuse even when the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
      try {
        __db.beginTransaction()
        try {
          // Deletes every row; the table change makes observeAll collectors emit an empty list.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearAll.release(_stmt)
      }
    }
  })
}
