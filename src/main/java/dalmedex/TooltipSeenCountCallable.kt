/*
 * Reads a tooltip's seen count from the onboarding.prefs file, keyed by the enum constant's name,
 * with 0 when nothing is stored.
 */
package dalmedex

import android.content.Context
import java.util.concurrent.Callable
import search.mode.Tooltip

internal class TooltipSeenCountCallable(
    private val repository: CoachMarkRepository,
    private val tooltip: Tooltip
) : Callable<Int> {

    override fun call(): Int {
        return repository.application.getSharedPreferences("onboarding.prefs", Context.MODE_PRIVATE)
            .getInt(tooltip.name, 0)
    }

}
