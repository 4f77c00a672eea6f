package lastcall.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An ad whose last call offer the user has already seen.
 */
@Entity(tableName = "last_call_seen")
class JalvaRio(@JvmField @PrimaryKey val adId: String)
