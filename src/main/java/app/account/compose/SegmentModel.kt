/*
 * Immutable pair of display text and identifier, compared by both fields.
 */
package app.account.compose

data class SegmentModel(val text: String, val id: String)
