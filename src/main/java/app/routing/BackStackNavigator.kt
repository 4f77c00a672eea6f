package app.routing

import android.app.Activity
import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * Opens screens from activity with the app's back stack under them, so back from them returns
 * into the app rather than out of it.
 */
class BackStackNavigator(val activity: Activity) {
    fun startWithBackStack(intent: Intent) {
        TaskStackBuilder.create(activity).addNextIntentWithParentStack(intent).startActivities()
    }
}
