package favorites.datasources

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorite ad as stored in the FavoriteItem table.
 */
@Entity
data class FavoriteItem(
    @PrimaryKey val id: String,
    val active: Boolean,
    val deleted: Boolean,
    val title: String,
    val price: String,
    val priceValue: Double,
    val priceDropAmount: Int?,
    val year: Int,
    val fuelType: String,
    val transmissionType: String,
    val isProfessional: Boolean,
    val vatDeductible: Boolean,
    val mileage: String,
    val wheelType: String,
    val doorsCount: Int?,
    val equipment: List<String>,
    val images: List<String>,
)
