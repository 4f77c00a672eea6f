package block.repository

import data.source.DatabaseDataSource
import com.fenlelia.messaging.core.block.data.datasource.BlockApiClient
import com.fenlelia.messaging.core.common.session.SessionCloser

class BlockRepository(
    private val databaseDataSource: DatabaseDataSource,
    private val blockApiClient: BlockApiClient
) : SessionCloser {

    /**
     * Toggles the block status for a target user.
     * Updates remote API and local database.
     */
    suspend fun setBlockStatus(
        userId: String,
        targetId: String,
        blocked: Boolean
    ) {
        // The API call runs first, so if it throws, the local status stays unchanged.
        if (blocked) {
            blockApiClient.block(userId, targetId)
        } else {
            blockApiClient.unblock(userId, targetId)
        }
        
        // Stored by targetId only, so userId is not part of the local key.
        databaseDataSource.getBlockDao().updateBlockStatus(targetId, blocked)
    }

    /**
     * Gets the current block status for a target user.
     * Fetches from API and updates local database.
     */
    suspend fun fetchBlockStatus(
        userId: String,
        targetId: String
    ): Boolean {
        val blocked = blockApiClient.isBlocked(userId, targetId)
        // The fetched value overwrites the local status before it is returned.
        databaseDataSource.getBlockDao().updateBlockStatus(targetId, blocked)
        return blocked
    }

    override fun closeSession() {
        databaseDataSource.closeSession()
    }
}
