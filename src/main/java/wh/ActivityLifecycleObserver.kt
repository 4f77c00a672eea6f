/*
 * Counts started activities and keeps a weak reference to the resumed one, in companion state
 * shared by every instance.
 */
package wh

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Follows the activities of the app: the one in front and whether the app is in the foreground. */
class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Start and stop pair up, so going from A to B counts 1, then 2, then 1 after A stops; the
        // app stays in the foreground.
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the activity held is cleared, so a pause of another one leaves it in place.
        if (currentActivity?.get() === activity) currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var startedCount = 0
        private var currentActivity: WeakReference<Activity>? = null

        val isInForeground: Boolean get() = startedCount > 0

        val resumedActivity: Activity? get() = currentActivity?.get()
    }
}
