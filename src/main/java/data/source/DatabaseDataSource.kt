package data.source

import com.fenlelia.messaging.core.common.data.database.MessagingDatabase

/**
 * The chat's local database as the repositories use it.
 */
class DatabaseDataSource(private val database: MessagingDatabase) {
    private val blockDao = BlockDao(database)

    fun getBlockDao(): BlockDao = blockDao

    /** Empties the database, so nothing of the user who signed out is kept. */
    fun closeSession() {
        database.clearAllTables()
    }
}

/**
 * The block state of the partners, by their server id.
 */
class BlockDao(private val database: MessagingDatabase) {
    fun updateBlockStatus(targetId: String, blocked: Boolean) {
        val statement = database.compileStatement("update partners set isBlock = ?, isBlockSync = 1 where userServerId = ?")
        try {
            statement.bindLong(1, if (blocked) 1 else 0)
            statement.bindString(2, targetId)
            database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            statement.close()
        }
    }
}
