/*
 * Holds a segment field: its id, its segment options and the selected segment, which may be null.
 */
package app.filter.ui2

import app.account.compose.SegmentModel

data class SegmentField(
    val fieldId: String,
    val items: List<SegmentModel>,
    val value: SegmentModel?
)
