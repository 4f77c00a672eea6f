/*
 * Handles two-argument callbacks picked by index. One forwards a selected filter key and string
 * value to the filter activity's view model. The other pushes a float range into a terms-fee
 * screen's binding.
 */
package app.filter.actions

import coches.net.detail.screen.TermsFeeScreen
import coches.net.filter.ComposeFilterActivity

// Runs one of two callbacks, chosen by [index], on the captured [target].
class FilterValueHandler(val target: Any?, val index: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        val target = this.target
        when (index) {
            0 -> {
                val key = first as FilterKey
                val value = second as String
                (target as ComposeFilterActivity).viewModel.onValueSelected(key, value)
            }
            else -> {
                val startValue = first as Float
                val endValue = second as Float
                val screen = target as TermsFeeScreen
                // Each binding call is skipped while binding is null; the summary uses only the
                // start value and the screen's bounds, not the end value.
                screen.binding?.setStartValue(startValue)
                screen.binding?.setEndValue(endValue)
                screen.binding?.setSummary(
                    TermsFeeScreen.summaryFor(startValue, screen.lowerBound, screen.upperBound)
                )
            }
        }
    }
}
