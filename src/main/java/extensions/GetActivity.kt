package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity behind this context, through any context wrappers; null when there is none. */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
