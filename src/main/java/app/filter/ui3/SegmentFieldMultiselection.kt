/*
 * Holds a multi-choice segment field: its id, its choices and the selected list, which is null
 * when never set.
 */
package app.filter.ui3

import app.account.compose.SegmentModel

data class SegmentFieldMultiselection(
    val id: String = "state",
    val items: List<SegmentModel> = emptyList(),
    val value: List<SegmentModel>? = null
)
