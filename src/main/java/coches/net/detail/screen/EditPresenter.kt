/*
 * Handles the owner's edit action by tracking an "Edit Ad Clicked" event with the ad id and then
 * asking the navigator to open the ad edit form. Its lifecycle callbacks do nothing.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import navigation.Navigator
import tracking.DetailEvent
import tracking.Tracker

internal class EditPresenter(
    private val navigator: Navigator,
    private val tracker: Tracker
) : DefaultLifecycleObserver {

    /** Opens the form that edits the owner's ad [adId]. */
    fun navigateToFormEdit(adId: Int) {
        // The id goes out as a string in both calls: 42 is tracked and opened as "42", and the
        // event is sent before navigation.
        tracker.track(DetailEvent("Edit Ad Clicked", mapOf("ad_id" to adId.toString())))
        navigator.openAdEdition(adId.toString())
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
