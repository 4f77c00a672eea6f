/*
 * Describes a picker by its id, its choices and a nullable selected value.
 */
package app.braletix

data class PickerField<T>(val id: String,
                          val items: List<T>,
                          val value: T?) {
}
