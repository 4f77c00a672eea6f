package discards

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** An ad the user chose not to see again, with when it was hidden. */
@Entity(tableName = "DiscardAd")
data class DiscardAd(
    @PrimaryKey val adId: String,
    val date: Long,
)

@Dao
interface DiscardAdDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ad: DiscardAd)

    @Query("SELECT adId FROM DiscardAd")
    suspend fun getAllIds(): List<String>

    @Query("SELECT COUNT(*) FROM DiscardAd WHERE adId = :adId")
    suspend fun count(adId: String): Int
}
