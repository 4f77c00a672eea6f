/*
 * Opens the form for reporting an error in one ad when its link is tapped. The lifecycle callbacks
 * have empty bodies, so the presenter keeps no state beyond its constructor values and needs no
 * setup or teardown.
 */
package coches.net.detail.screen

import tracking.Tracker
import detailscreen.ReportErrorNavigator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ReportErrorPresenter(
    private val adId: Int,
    private val navigator: ReportErrorNavigator,
    private val tracker: Tracker
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /** The link was tapped: opens the form to report this ad. */
    fun onReportErrorClicked() {
        // The ad id given at construction is the only data passed on.
        navigator.openReportError(adId)
    }
}
