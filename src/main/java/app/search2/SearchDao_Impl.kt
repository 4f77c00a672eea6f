/*
 * Reads and writes search records through Room. Blocking inserts each run in their own
 * transaction. Reads return an RxJava Single or Flowable, or a coroutine Flow, and each runs its
 * query only when subscribed or collected. Every Search read goes through _readSearches. It
 * gathers the row ids, loads the matching HistorySearch row and VehicleSearch list for each id in
 * batched IN queries, and then builds one SearchWithVehicles per row. Province and model reads map
 * flat rows with no relations. Adapters and statements are built once when the instance is created
 * and are shared by all calls on it.
 */
package app.search2

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import coches.net.tagging.data.MetricsDatabase_Impl
import conversion.Converters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlowable
import java.util.ArrayList
import java.util.Date

/**
 * Every statement, cursor and transaction below runs against this one database, reached through
 * the __db alias.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DeprecatedCallableAddReplaceWith", "unused")
class SearchDao_Impl(@JvmField val database: MetricsDatabase_Impl) : SearchDao {
    private val __db = database

    @JvmField val converters: Converters = Converters()

    /**
     * Used only by insertHistory, for the history row.
     */
    val __insertionAdapterOfHistorySearch: HistorySearchInsertAdapter

    /**
     * Used only by insertHistory, once for each vehicle row.
     */
    val __insertionAdapterOfVehicleSearch: VehicleSearchInsertAdapter

    @JvmField val modelSearchClearStatement: ModelSearchDeleteAll

    @JvmField val historyClearStatement: SearchDeleteAll

    init {
        // Adapters and statements that are built here but not kept in a field
        ModelSearchInsertAdapter(this, __db)
        __insertionAdapterOfHistorySearch = HistorySearchInsertAdapter(this, __db)
        __insertionAdapterOfVehicleSearch = VehicleSearchInsertAdapter(__db)
        modelSearchClearStatement = ModelSearchDeleteAll(__db)
        historyClearStatement = SearchDeleteAll(__db)
        ProvinceSearchDeleteAll(__db)
        SearchDeleteById(__db)
        HistorySearchDeleteById(__db)
        VehicleSearchDeleteById(__db)
    }

    /**
     * The history row and the vehicle rows commit in one transaction, so a failure partway stores
     * none of them. An empty list stores only the history row.
     */
    override fun insertHistory(historySearch: HistorySearch, vehicleSearches: ArrayList<VehicleSearch>) {
        // This is Room's check that this blocking call is not made from inside a suspending
        // transaction; Room reports that case by throwing.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfHistorySearch.insert(historySearch)
            for (vehicleSearch in vehicleSearches) {
                __insertionAdapterOfVehicleSearch.insert(vehicleSearch)
            }
            // Marks the work to commit. If any insert above throws, this line is skipped and
            // endTransaction rolls back every row written so far.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Declared after init, so it is created after the adapters built there; init never uses it.
     */
    private val __insertionAdapterOfSearch = object : EntityInsertionAdapter<Search>(__db) {
        // nullif turns an id of 0 into NULL so the database generates the key. A nonzero id, say
        // 7, is inserted as given, and OR ABORT makes a clashing key fail the statement with an
        // exception.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `Search` (`date`,`vehicleType`,`filter`,`_id`) VALUES (?,?,?,nullif(?, 0))"

        override fun bind(statement: SupportSQLiteStatement, entity: Search) {
            val timestamp = Converters.fromDate(entity.date)
            // A null timestamp is bound as SQL NULL, since bindLong cannot take null.
            if (timestamp == null) statement.bindNull(1) else statement.bindLong(1, timestamp)
            statement.bindLong(2, entity.vehicleType.toLong())
            statement.bindString(3, entity.filter)
            statement.bindLong(4, entity.id.toLong())
        }
    }

    override fun insertSearch(search: Search): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // Returns the new row's id; when the entity's id was 0, this is the key the database
            // generated.
            val id = __insertionAdapterOfSearch.insertAndReturnId(search)
            __db.setTransactionSuccessful()
            // Returning from inside try still runs the finally block, so the transaction ends
            // before the caller gets the id.
            return id
        } finally {
            __db.endTransaction()
        }
    }

    override fun deleteHistory(): Completable {
        // fromCallable defers the work until subscription, then completes when the callable
        // returns or errors with what it throws.
        return Completable.fromCallable(ModelSearchClearCallable(this))
    }

    override fun clearAll(): Completable {
        return Completable.fromCallable(HistorySearchClearCallable(this))
    }

    override fun searchByQuery(query: SearchQuery): Single<List<SearchWithVehicles>> {
        // The arguments are bound now but the query runs later. The Single runs _readSearches on
        // subscription with release set to true, so the statement is released after that first
        // run.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM Search WHERE vehicleType = ? AND filter = ? ORDER BY date DESC", 2)
        _statement.bindLong(1, query.vehicleType.toLong())
        _statement.bindString(2, query.filter)
        return Single.fromCallable { _readSearches(_statement, true) }
    }

    override fun observeSearches(): Flowable<List<SearchWithVehicles>> {
        // Only the row with the highest _id is read, so each emission is a list of zero or one
        // element.
        val _sql: String = "SELECT * FROM Search ORDER BY _id DESC LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // createFlow re-runs the read whenever any of the three listed tables changes. The
        // statement has no arguments and is reused on every re-run, so it is not released.
        // asFlowable exposes the coroutine Flow as an RxJava Flowable.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("HistorySearch", "VehicleSearch", "Search")) { _readSearches(_statement, false) }.asFlowable()
    }

    override fun observeSummaries(): Flow<List<SearchWithVehicles>> {
        val _sql: String = "SELECT * FROM Search ORDER BY date DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Here the flag is true, so createFlow also wraps each re-run in a transaction, and
        // _readSearches opens its own nested one inside it.
        return CoroutinesRoom.createFlow(__db, true, arrayOf("HistorySearch", "VehicleSearch", "Search")) { _readSearches(_statement, false) }
    }

    override fun observeCount(): Flowable<Int> {
        // The SQL is the same as in observeSummaries; the count is that of the rows read.
        val _sql: String = "SELECT * FROM Search ORDER BY date DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Emits a new count on each change to the listed tables, for example 3 after a third
        // Search row is inserted. The history and vehicle lists are still loaded for every row
        // counted.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("HistorySearch", "VehicleSearch", "Search")) { _readSearches(_statement, false).size }.asFlowable()
    }

    override fun observeSearchesSince(newerThan: Date): Single<List<ProvinceSearch>> {
        val _sql: String = "SELECT * FROM ProvinceSearchEntity WHERE date >= ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // If the converter yields null, NULL is bound. In SQL, date >= NULL is never true, so the
        // Single then emits an empty list.
        val _tmp: Long? = Converters.fromDate(newerThan)
        if (_tmp == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, _tmp)
        }
        // _readProvinceSearches releases the statement after reading, so this Single runs the
        // query once.
        return Single.fromCallable { _readProvinceSearches(_statement) }
    }

    override fun observeLastViewed(newerThan: Date): Single<List<ModelSearch>> {
        // Binds the date the same way as observeSearchesSince, but reads the model table.
        val _sql: String = "SELECT * FROM ModelSearchEntity WHERE date >= ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        val _tmp: Long? = Converters.fromDate(newerThan)
        if (_tmp == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, _tmp)
        }
        return Single.fromCallable { _readModelSearches(_statement) }
    }

    /**
     * Fills each key's slot with the HistorySearch row whose idHistorySearch equals that key; keys
     * with no match keep their null value.
     */
    fun _loadHistorySearchesByIds(_map: LongSparseArray<HistorySearch?>) {
        if (_map.isEmpty()) {
            return
        }
        // Above 999 keys, the work is split into batches of at most 999, each loaded by this same
        // method. For 2,500 keys that gives three IN queries of 999, 999 and 502 keys. The flag is
        // false here because the values are single rows, not lists.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(
                _map, false
            ) { map2 ->
                _loadHistorySearchesByIds(map2)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `date`,`title`,`countNumber`,`idHistorySearch`,`_id` FROM `HistorySearch` WHERE `idHistorySearch` IN (")
        val _inputSize: Int = _map.size()
        // Appends one placeholder per key, so the IN list has exactly _inputSize placeholders to
        // match the bindings below.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Binds by position 1 to n, in the sparse array's key order.
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        // When called from _readSearches, this runs inside that method's transaction and so sees
        // the same data as the parent query.
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "idHistorySearch")
            // Without the key column, nothing is filled and every slot stays null.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _key: Long = _cursor.getLong(_itemKeyIndex)
                // Rows are matched by key. If two rows share an idHistorySearch, the later one
                // overwrites the earlier, so each Search gets at most one history row.
                if (_map.containsKey(_key)) {
                    // Columns are read by position in SELECT order: 0 date, 1 title, 2
                    // countNumber, 3 idHistorySearch, 4 _id.
                    val _tmpDate: Long? = if (_cursor.isNull(0)) null else _cursor.getLong(0)
                    // A NULL date, or one the converter turns into null, aborts the whole read
                    // with IllegalStateException.
                    val _tmp_4: Date = Converters.toDate(_tmpDate)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpTitle: String
                    _tmpTitle = _cursor.getString(1)
                    var _tmpCountNumber: String?
                    if (_cursor.isNull(2)) {
                        _tmpCountNumber = null
                    } else {
                        _tmpCountNumber = _cursor.getString(2)
                    }
                    val _tmpIdSearch: Int
                    _tmpIdSearch = _cursor.getInt(3)
                    val _item_1: HistorySearch = HistorySearch(_tmp_4, _tmpTitle, _tmpCountNumber, _tmpIdSearch)
                    _item_1.id = _cursor.getInt(4)
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends every VehicleSearch whose idSearch equals a key to that key's list. Lists are filled
     * in place, so one key can collect many rows, and a key with no rows keeps an empty list.
     */
    fun _loadVehiclesByIds(_map: LongSparseArray<java.util.ArrayList<VehicleSearch>?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            // Uses the same batching of at most 999 keys; true marks the values as lists.
            recursiveFetchLongSparseArray(_map, true) { map2 ->
                _loadVehiclesByIds(map2)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `makerKey`,`modelKey`,`version`,`idSearch`,`_id` FROM `VehicleSearch` WHERE `idSearch` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "idSearch")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _key: Long = _cursor.getLong(_itemKeyIndex)
                val _element: java.util.ArrayList<VehicleSearch>? = _map.get(_key)
                // Keys whose value is null are skipped. _readSearches gives every key an empty
                // list beforehand, so none are skipped on that path.
                if (_element != null) {
                    val _tmpMakerKey: String
                    // Columns are read by position in SELECT order: 0 makerKey, 1 modelKey, 2
                    // version, 3 idSearch, 4 _id.
                    _tmpMakerKey = _cursor.getString(0)
                    val _tmpModelKey: String
                    _tmpModelKey = _cursor.getString(1)
                    val _tmpVersion: String
                    _tmpVersion = _cursor.getString(2)
                    val _tmpIdSearch: Int
                    _tmpIdSearch = _cursor.getInt(3)
                    val _item_1: VehicleSearch = VehicleSearch(_tmpMakerKey, _tmpModelKey, _tmpVersion, _tmpIdSearch)
                    _item_1.id = _cursor.getInt(4)
                    _element.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Reads Search rows with their history row and vehicles; a query run only once is released
     * after it.
     */
    fun _readSearches(_statement: RoomSQLiteQuery, release: Boolean): List<SearchWithVehicles> {
        // One transaction covers the parent query and both relation loads, so all three read
        // consistent data.
        __db.beginTransaction()
        try {
            // Passing true lets Room's query helper copy the result into memory when needed. This
            // matters because the cursor is walked twice, with other queries run in between.
            val _cursor: Cursor = query(__db, _statement, true, null)
            try {
                val _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "date")
                val _cursorIndexOfVehicleType = getColumnIndexOrThrow(_cursor, "vehicleType")
                val _cursorIndexOfFilter = getColumnIndexOrThrow(_cursor, "filter")
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "_id")
                val _collectionHistory = LongSparseArray<HistorySearch?>()
                val _collectionVehicles = LongSparseArray<ArrayList<VehicleSearch>?>()
                while (_cursor.moveToNext()) {
                    // The first pass only collects the Search ids that the relation loads need.
                    val _key = _cursor.getLong(_cursorIndexOfId)
                    // Null marks the key as wanted; _loadHistorySearchesByIds replaces it only
                    // when a row matches.
                    _collectionHistory.put(_key, null)
                    if (!_collectionVehicles.containsKey(_key)) _collectionVehicles.put(_key, ArrayList())
                }
                // Rewinds to before the first row so the second loop reads every row again.
                _cursor.moveToPosition(-1)
                _loadHistorySearchesByIds(_collectionHistory)
                _loadVehiclesByIds(_collectionVehicles)
                val _result = ArrayList<SearchWithVehicles>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpDate: Date = Converters.toDate(if (_cursor.isNull(_cursorIndexOfDate)) null else _cursor.getLong(_cursorIndexOfDate))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _search = Search(_tmpDate, _cursor.getInt(_cursorIndexOfVehicleType), _cursor.getString(_cursorIndexOfFilter))
                    _search.id = _cursor.getInt(_cursorIndexOfId)
                    val _key = _cursor.getLong(_cursorIndexOfId)
                    // A missing history row gives null. The fallback list covers a key with no
                    // entry, so the vehicle list is never null.
                    _result.add(SearchWithVehicles(_search, _collectionHistory.get(_key), _collectionVehicles.get(_key) ?: ArrayList()))
                }
                // Marked successful only after the whole list is built; a throw above leaves it
                // unmarked.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                // searchByQuery, whose Single runs once, passes true. The flows pass false because
                // they reuse the statement on each re-run.
                if (release) _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Maps each ProvinceSearchEntity row to a ProvinceSearch; an empty cursor yields an empty
     * list.
     */
    fun _readProvinceSearches(_statement: RoomSQLiteQuery): List<ProvinceSearch> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfProvinceId = getColumnIndexOrThrow(_cursor, "provinceId")
            val _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "_id")
            val _result = ArrayList<ProvinceSearch>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpDate: Date = Converters.toDate(if (_cursor.isNull(_cursorIndexOfDate)) null else _cursor.getLong(_cursorIndexOfDate))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val _item = ProvinceSearch(_cursor.getString(_cursorIndexOfProvinceId), _tmpDate)
                _item.id = _cursor.getInt(_cursorIndexOfId)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            // Released in finally, so this also happens when a NULL date throws.
            _statement.release()
        }
    }

    /**
     * Maps each ModelSearchEntity row to a ModelSearch. A NULL date throws as in the other
     * readers, and the statement is always released after the read.
     */
    fun _readModelSearches(_statement: RoomSQLiteQuery): List<ModelSearch> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfBrandId = getColumnIndexOrThrow(_cursor, "brandId")
            val _cursorIndexOfModelId = getColumnIndexOrThrow(_cursor, "modelId")
            val _cursorIndexOfDate = getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "_id")
            val _result = ArrayList<ModelSearch>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpDate: Date = Converters.toDate(if (_cursor.isNull(_cursorIndexOfDate)) null else _cursor.getLong(_cursorIndexOfDate))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val _item = ModelSearch(_cursor.getString(_cursorIndexOfBrandId), _cursor.getString(_cursorIndexOfModelId), _tmpDate)
                _item.id = _cursor.getInt(_cursorIndexOfId)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
