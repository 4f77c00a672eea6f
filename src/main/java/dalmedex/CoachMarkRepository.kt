package dalmedex

import android.app.Application
import android.content.Context
import bconf.CacheTask
import gr.o_2
import jr.h_2
import or.f_2
import search.mode.Tooltip
import tr.d_2
import tr.m_2

internal class CoachMarkRepository(val application: Application) : CoachMarkSource {

    /**
     * Each call builds a new wrapper around a fresh CacheTask.
     */
    override fun getDalmeDex(): f_2 = f_2(CacheTask(this))

    // A tooltip is shown only while its seen count is still zero.
    override fun shouldShowTooltip(toolTip: Tooltip): o_2<Boolean> {
        // This flag lives in a different prefs file from the per-tooltip counts.
        return if (toolTip == Tooltip.SAVE_SEARCH &&
            application
                .getSharedPreferences("dalmedex", Context.MODE_PRIVATE)
                .getBoolean("hasSeenSavedSearches", false)
        ) {
            // Saved searches already seen: run the task first, then emit false
            val completable = getDalmeDex()
            d_2(o_2.e(false), completable)
        } else {
            // Other tooltips, or SAVE_SEARCH not yet flagged, fall back to the stored count.
            m_2(TooltipSeenCountCallable(this, toolTip))
                .f(IsZero)
        }
    }

    internal object IsZero : h_2<Int, Boolean> {
        /**
         * A null count is not equal to 0, so it maps to false.
         */
        override fun apply(seenCount: Int?) = seenCount == 0
    }

}
