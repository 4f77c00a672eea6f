package app.search2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An ad the user contacted, and whether by mail.
 */
@Entity(tableName = "LastContactedAdEntity")
data class LastContactedAd(
    @JvmField val adId: String,
    @JvmField val contactedByMail: Boolean,
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Int = 0
}
