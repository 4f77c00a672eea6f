package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/** The activity the view is shown in, through any context wrappers; null when there is none. */
fun View.findActivity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** The activity behind [context], through any context wrappers; null when there is none. */
fun findActivity(context: Context): Activity? = context.getActivity()
