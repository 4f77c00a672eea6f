package app.search2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A stored search: its section and its filters as JSON, with the date it was made.
 */
@Entity(tableName = "Search")
data class Search(
    @JvmField val date: Date,
    @JvmField val vehicleType: Int,
    @JvmField val filter: String,
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
