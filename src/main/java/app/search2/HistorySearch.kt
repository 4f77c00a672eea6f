package app.search2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The history row of a stored search: its title and result count, keyed by the search's id.
 */
@Entity(tableName = "HistorySearch")
data class HistorySearch(
    @JvmField val date: Date,
    @JvmField val title: String,
    @JvmField val countNumber: String?,
    @JvmField val idHistorySearch: Int,
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
