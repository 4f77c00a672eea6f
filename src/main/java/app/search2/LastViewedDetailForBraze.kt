package app.search2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The details of a viewed ad kept for Braze.
 */
@Entity(tableName = "LastViewedDetailForBrazeEntity")
data class LastViewedDetailForBraze(
    @JvmField @PrimaryKey val adId: String,
    @JvmField val price: String,
    @JvmField val financedPrice: String,
    @JvmField val title: String,
    @JvmField val province: String,
    @JvmField val fuelType: String,
    @JvmField val year: String,
    @JvmField val mainPhotoUrl: String,
    @JvmField val url: String,
    @JvmField val km: String,
    @JvmField val warranty: String,
    @JvmField val taxes: String,
    @JvmField val adUserId: String,
    @JvmField val date: Date,
)
