package app.search2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * An ad the user opened, when, and the provinces of the search it was found in.
 */
@Entity(tableName = "LastViewedAdEntity")
data class LastViewedAd(
    @JvmField @PrimaryKey val id: String,
    @JvmField val date: Date,
    @JvmField val searchProvinceIds: List<String>,
)
