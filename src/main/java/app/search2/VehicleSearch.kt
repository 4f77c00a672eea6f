package app.search2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One make/model/version of a stored search, keyed by the search's id.
 */
@Entity(tableName = "VehicleSearch")
data class VehicleSearch(
    @JvmField val makerKey: String,
    @JvmField val modelKey: String,
    @JvmField val version: String,
    @JvmField val idSearch: Int,
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
