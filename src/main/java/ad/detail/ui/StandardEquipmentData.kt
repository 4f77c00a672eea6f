/*
 * One equipment entry: an id and the text its button shows.
 */
package ad.detail.ui

data class StandardEquipmentData(
    val id: String,
    val text: String,
)
