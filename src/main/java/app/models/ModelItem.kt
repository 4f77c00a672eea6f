package app.models

/**
 * A vehicle model of the home carousel: the make and model ids that open its detail, its names,
 * picture and lowest price (null when unknown).
 */
data class ModelItem(
    val makeId: String,
    val modelId: String,
    val make: String,
    val model: String,
    val imageUrl: String?,
    val priceFrom: Int?,
)
