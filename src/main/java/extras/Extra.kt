package extras

import android.app.Activity
import kotlin.properties.ReadOnlyProperty

/** An extra of the activity's intent, read when first used; it must be there. */
fun <T> extra(key: String): ReadOnlyProperty<Activity, T> = ReadOnlyProperty { activity, _ ->
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    activity.intent.extras?.get(key) as T
}
