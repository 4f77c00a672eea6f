package lastcall.database

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as runQuery
import java.util.concurrent.Callable

/**
 * Runs the last-call-seen query and tells whether it found a row. kind 1 releases the query once
 * the row was read.
 */
class HasEverSeenCallable(
    private val kind: Int,
    private val dao: JalvaRioDaoImpl,
    private val query: RoomSQLiteQuery,
) : Callable<Boolean> {
    override fun call(): Boolean {
        val cursor = runQuery(dao.database, query, false, null)
        try {
            return cursor.moveToFirst()
        } finally {
            cursor.close()
            if (kind == 1) query.release()
        }
    }
}
