package app.form.model

/**
 * A device location with the place name found for it.
 */
data class SolvedLocation(
    val latitude: Double,
    val longitude: Double,
    val radius: Int? = null,
    val name: String = "",
)
