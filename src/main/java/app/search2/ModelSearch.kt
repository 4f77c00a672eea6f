package app.search2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A make and model searched for, with the date.
 */
@Entity(tableName = "ModelSearchEntity")
data class ModelSearch(
    @JvmField val brandId: String,
    @JvmField val modelId: String,
    @JvmField val date: Date,
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
