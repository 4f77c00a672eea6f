/*
 * Wraps a single Activity reference, checked against null when constructed.
 */
package ui.navigation

import android.app.Activity
import androidx.core.util.Preconditions

class ActivityHolder(activity: Activity) {

    val activity: Activity

    init {
        this.activity = Preconditions.checkNotNull(activity, "")
    }

}
