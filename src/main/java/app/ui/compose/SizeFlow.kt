/*
 * Turns a state flow of layout constraints into a flow of sizes. Collecting it collects upstream
 * through a SizeCollector, which converts each Constraints value and forwards it downstream. It
 * skips zero constraints and marks each axis as fixed pixels or undefined.
 */
package app.ui.compose

import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SizeFlow(
    val upstream: MutableStateFlow<Constraints>
) : Flow<app.ui.layout.SizeValue> {

    override suspend fun collect(collector: FlowCollector<app.ui.layout.SizeValue>) {
        upstream.collect(SizeCollector(collector))
    }

    class SizeCollector(
        val downstream: FlowCollector<app.ui.layout.SizeValue>
    ) : FlowCollector<Constraints> {

        override suspend fun emit(constraints: Constraints) {
            // Zero constraints give no size, so nothing is emitted for them
            if (constraints.isZero) return

            // A fixed width means min equals max, so min=max=300 gives Px(300), while min 0 and
            // max 500 gives Undefined.
            val width = if (constraints.hasFixedWidth) {
                app.ui.layout.Dimension.Px(constraints.maxWidth)
            } else {
                app.ui.layout.Dimension.Undefined
            }

            val height = if (constraints.hasFixedHeight) {
                app.ui.layout.Dimension.Px(constraints.maxHeight)
            } else {
                app.ui.layout.Dimension.Undefined
            }

            downstream.emit(app.ui.layout.SizeValue(width, height))
        }
    }
}
