/*
 * Turns each filter event from the view model into navigation on the filter activity. NavigateHome
 * starts the main activity through the main deep link, and Finish closes the filter screen with an
 * OK result.
 */
package coches.net.filter

import android.app.Activity
import android.content.Intent
import coches.net.PrincipalActivity
import app.navigation2.DeepLinks
import kotlinx.coroutines.flow.FlowCollector
import searchform.FilterEvent

// ---------------------------------------------------------------------------
// FlowCollector — navigation events collector
// ---------------------------------------------------------------------------

class NavigationEventCollector(private val activity: ComposeFilterActivity) : FlowCollector<FilterEvent> {
    override suspend fun emit(value: FilterEvent) {
        when (value) {
            FilterEvent.NavigateHome -> {
                activity.startActivity(
                    Intent(activity, PrincipalActivity::class.java).apply {
                        setPackage("marketplace.example")
                        // If a PrincipalActivity is already in the task, the activities above it,
                        // including this filter screen, are finished.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        data = DeepLinks.mainUri
                    }
                )
            }

            FilterEvent.Finish -> {
                // Only the OK code is returned, with no result data.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
