/*
 * Holds a zip code and a plate, either of which may be null.
 */
package app.braletix

data class BraleTixModel(
    val zipCode: String?,
    val plate: String?
)
