/*
 * Lifecycle observer that holds a navigator and a tracker and overrides none of the callbacks.
 */
package ad.detail.ui

import androidx.lifecycle.DefaultLifecycleObserver
import navigation.Navigator
import tracking.Tracker

class ContactNavigationTracker(
    val navigator: Navigator,
    val tracker: Tracker,
) : DefaultLifecycleObserver
