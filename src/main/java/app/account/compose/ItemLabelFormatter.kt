/*
 * Supplies singleChoice's labels: each SegmentModel shows its text unchanged.
 */
package app.account.compose

import androidx.compose.runtime.Composable

val ItemLabelFormatter: @Composable (SegmentModel) -> String = { it.text }
