package app.search2

import android.database.Cursor
import androidx.room.g_2
import androidx.room.y_2
import callables.SearchQueryCallable
import callables.StatementCallable
import coches.net.tagging.data.MetricsDatabase_Impl
import converters.DateConverters
import fs.Y_2
import java.util.ArrayList
import java.util.Date

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DeprecatedCallableAddReplaceWith", "unused")
class SearchDao_Impl(val __db: MetricsDatabase_Impl) : SearchDao {
    val __converters: DateConverters = DateConverters(1)

    val __insertionAdapterOfSearch: SearchInsertAdapter

    val __insertionAdapterOfHistorySearch: HistorySearchInsertAdapter

    val __insertionAdapterOfVehicleSearch: VehicleSearchInsertAdapter

    val __preparedStmtOfDeleteHistory: DeleteHistoryStatement

    val __preparedStmtOfClearAll: ClearAllStatement

    init {
        // Adapters and statements that are built here but not kept in a field
        ProvinceSearchInsertAdapter(this, __db)
        ModelSearchInsertAdapter(this, __db)
        __insertionAdapterOfSearch = SearchInsertAdapter(this, __db)
        __insertionAdapterOfHistorySearch = HistorySearchInsertAdapter(this, __db)
        __insertionAdapterOfVehicleSearch = VehicleSearchInsertAdapter(__db)
        __preparedStmtOfDeleteHistory = DeleteHistoryStatement(__db)
        __preparedStmtOfClearAll = ClearAllStatement(__db)
        DeleteProvinceSearchesStatement(__db)
        DeleteModelSearchesStatement(__db)
        DeleteOldProvinceSearchesStatement(__db)
        DeleteOldModelSearchesStatement(__db)
    }

    /**
     * The history row and each vehicle row commit in separate transactions. A failure partway
     * leaves the history row and earlier vehicles stored. An empty list stores only the history
     * row.
     */
    override fun insertHistory(historySearch: HistorySearch, vehicleSearches: ArrayList<VehicleSearch>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfHistorySearch.insert(historySearch)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        // Vehicle rows are written after the history row and in list order.
        for (vehicleSearch in vehicleSearches) {
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                __insertionAdapterOfVehicleSearch.insert(vehicleSearch)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    }

    override fun deleteHistory(): or.f_2 {
        return or.f_2(ModelSearchClearCallable(this))
    }

    override fun clearAll(): or.f_2 {
        return or.f_2(HistorySearchClearCallable(this))
    }

    override fun searchByQuery(query: SearchQuery): tr.m_2<*> {
        return tr.m_2<Any>(SearchQueryCallable(1, this, query))
    }

    override fun observeSearches(): sr.u_2<*> {
        // Returns at most one row: the one with the highest _id.
        val _sql: String = "SELECT * FROM Search ORDER BY _id DESC LIMIT 1"
        val _statement: y_2 = y_2.g(0, _sql)
        return r3.e_2.a(__db, arrayOf("VehicleSearch", "Search"), LatestSearchCallable(this, _statement))
    }

    override fun observeSummaries(): Y_2<*> {
        val _sql: String = "SELECT * FROM Search ORDER BY date DESC"
        val _statement: y_2 = y_2.g(0, _sql)
        return g_2.a(__db, true, arrayOf("HistorySearch", "VehicleSearch", "Search"), SearchSummariesCallable(this, _statement))
    }

    override fun observeCount(): sr.u_2<*> {
        // The SQL is the same as in observeSummaries. The result handed back depends only on
        // AllSearchesCallable.
        val _sql: String = "SELECT * FROM Search ORDER BY date DESC"
        val _statement: y_2 = y_2.g(0, _sql)
        return r3.e_2.a(__db, arrayOf("HistorySearch", "VehicleSearch", "Search"),  AllSearchesCallable(this, _statement))
    }

    override fun observeSearchesSince(newerThan: Date): tr.b_2<*> {
        val _sql: String = "SELECT * FROM ProvinceSearchEntity WHERE date >= ?"
        val _statement: y_2 = y_2.g(1, _sql)
        // SQL placeholders are numbered from one.
        var _argIndex: Int = 1
        // A null timestamp takes the other binding branch instead of failing.
        val _tmp: Long? = DateConverters.toTimestamp(newerThan)
        if (_tmp == null) {
            _statement.D0(_argIndex)
        } else {
            _statement.p0(_argIndex, _tmp)
        }
        return tr.b_2<Any>(com.oblera.formbuilder.usecases.e_2(StatementCallable(2, this, _statement)))
    }

    override fun observeLastViewed(newerThan: Date): tr.b_2<*> {
        val _sql: String = "SELECT * FROM ModelSearchEntity WHERE date >= ?"
        val _statement: y_2 = y_2.g(1, _sql)
        var _argIndex: Int = 1
        val _tmp: Long? = DateConverters.toTimestamp(newerThan)
        if (_tmp == null) {
            _statement.D0(_argIndex)
        } else {
            _statement.p0(_argIndex, _tmp)
        }
        return tr.b_2<Any>(com.oblera.formbuilder.usecases.e_2(ModelSearchesSinceCallable(this, _statement)))
    }

    /**
     * Fills the entries of _map from HistorySearch rows whose idHistorySearch matches a key. Keys
     * with no row are left as they were.
     */
    fun _loadHistorySearchesByIds(_map: C.s_2<HistorySearch?>) {
        if (_map.f()) {
            return
        }
        // 999 is SQLite's usual limit on bound parameters per statement. Larger inputs are split,
        // and each part goes through this method again.
        if (_map.j() > 999) {
            s3.c_2.b(
                _map, false
            ) { map2 ->
                _loadHistorySearchesByIds(map2)
                null
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Rows are read by position, so this column order must match the getters below: date 0,
        // title 1, countNumber 2, idHistorySearch 3, _id 4.
        _stringBuilder.append("SELECT `date`,`title`,`countNumber`,`idHistorySearch`,`_id` FROM `HistorySearch` WHERE `idHistorySearch` IN (")
        val _inputSize: Int = _map.j()
        s3.d_2.a(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // No fixed arguments come before the IN list, so every bound value is a key. For example,
        // 3 keys give 3 placeholders.
        val _argCount: Int = 0 + _inputSize
        val _stmt: y_2 = y_2.g(_argCount, _sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.j()) {
            val _item: Long = _map.g(i)
            _stmt.p0(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = s3.b_2.b(__db, _stmt, false)
        try {
            val _itemKeyIndex: Int = s3.a_2.a(_cursor, "idHistorySearch")
            // If the key column is not found, nothing is filled in, but the cursor is still
            // closed.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _key: Long = _cursor.getLong(_itemKeyIndex)
                if (_map.c(_key)) {
                    val _tmpDate: Long? = if (_cursor.isNull(0)) null else _cursor.getLong(0)
                    // A null date column throws, so one bad row aborts the whole load.
                    val _tmp_4: Date = DateConverters.toDate(_tmpDate)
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
                    // _id is not a constructor argument, so it is set afterwards.
                    _item_1.id = _cursor.getInt(4)
                    _map.h(_item_1, _key)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends VehicleSearch rows to the list stored under their idSearch. Several rows with one
     * key all go into the same list.
     */
    fun _loadVehiclesByIds(_map: C.s_2<java.util.ArrayList<VehicleSearch>?>) {
        if (_map.f()) {
            return
        }
        if (_map.j() > 999) {
            s3.c_2.b(_map, true) { map2 ->
                _loadVehiclesByIds(map2)
                null
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Column positions 0 to 4 are relied on by the reads below.
        _stringBuilder.append("SELECT `makerKey`,`modelKey`,`version`,`idSearch`,`_id` FROM `VehicleSearch` WHERE `idSearch` IN (")
        val _inputSize: Int = _map.j()
        s3.d_2.a(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: y_2 = y_2.g(_argCount, _sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.j()) {
            val _item: Long = _map.g(i)
            _stmt.p0(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = s3.b_2.b(__db, _stmt, false)
        try {
            val _itemKeyIndex: Int = s3.a_2.a(_cursor, "idSearch")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _key: Long = _cursor.getLong(_itemKeyIndex)
                // A key whose entry is null has no list, so its rows are skipped.
                val _element: java.util.ArrayList<VehicleSearch>? = _map.d(_key)
                if (_element != null) {
                    val _tmpMakerKey: String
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
}
