package app.viewbinding

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * requireView() throws if the fragment has no view yet, so read the property only while the view
 * exists.
 */
fun Fragment.viewFromFragment(id: Int) =
    ContactEvent(ViewIdLookup<Fragment>({ requireView().findViewById<View>(it) }, id))

fun ComponentActivity.viewFromActivity(id: Int) =
    ContactEvent(ViewIdLookup<ComponentActivity>({ findViewById<View>(it) }, id))
