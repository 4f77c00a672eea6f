/*
 * A Room row for one province search with its date. Its key is generated by the database on
 * insert.
 */
package app.search2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A province searched in, with the date.
 */
@Entity(tableName = "ProvinceSearchEntity")
data class ProvinceSearch(
    @JvmField val provinceId: String,
    @JvmField val date: Date,
) {
    /**
     * Leaving the id at 0 makes Room treat the row as new and generate the key on insert.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
