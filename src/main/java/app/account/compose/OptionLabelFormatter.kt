/*
 * Supplies multiChoice's labels: each SegmentModel shows its text unchanged.
 */
package app.account.compose

import androidx.compose.runtime.Composable

val OptionLabelFormatter: @Composable (SegmentModel) -> String = { it.text }
