/*
 * One vehicle match from a plate lookup, with most attributes carried both as a display name and a
 * numeric id, plus spec and version identifiers.
 */
package app.motorbike.ads

data class Vehicle(
    val bodyType: String,
    val bodyTypeId: Int,
    val doors: Int,
    val fuelType: String,
    val fuelTypeId: Int,
    val imageUrlPath: String,
    val make: String,
    val makeId: Int,
    val model: String,
    val modelId: Int,
    val modelYear: Int,
    val specId: Long,
    val transmissionType: String,
    val transmissionTypeId: Int,
    val version: String,
    val versionId: Int
)
