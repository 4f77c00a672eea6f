/*
 * Holds a single-choice segment field: its id, its choices and the selected choice, which is null
 * when nothing is chosen.
 */
package app.filter.ui3

import app.account.compose.SegmentModel

data class SegmentField(
    val id: String = "trasmission",
    val items: List<SegmentModel> = emptyList(),
    val value: SegmentModel? = null
)
