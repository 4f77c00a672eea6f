package dealers

/**
 * A dealer shown on the near-me map, as stored in the ProfessionalsCarDealer.json asset.
 */
data class Professional(
    val id: String,
    val latitude: String,
    val longitude: String,
    val professionalInfo: ProfessionalInfo
)

data class ProfessionalInfo(
    val name: String,
    val address: String,
    val zip: String,
    val phone: String,
    val logo: String?,
    val guide: String
)
