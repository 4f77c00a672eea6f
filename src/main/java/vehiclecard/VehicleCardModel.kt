package vehiclecard

/** One vehicle card of a carousel: what it shows of an ad. */
data class VehicleCardModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val badge: String?,
    val price: String,
    val km: String,
    val year: String,
    val isProfessional: Boolean,
    val imageUrl: String?,
)
