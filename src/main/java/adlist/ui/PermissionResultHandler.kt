package adlist.ui

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

// Kind 0 tracks the save-search permission result; any other kind forwards the result
// to the callback currently held in the given state.
internal class PermissionResultHandler internal constructor(private val receiver: Any, private val kind: Int) : ActivityResultCallback<Any?> {


    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean result; any other type throws a ClassCastException.
                val isGranted = result as Boolean
                (receiver as AdListFragment).presenter().trackAdAction(isGranted, AdListFragment.Action.CREATE_ALERT)
            }
            else -> {
                // The callback is read when the result arrives, so the state's latest value is
                // invoked.
                val callback = (((receiver as State<*>).value))
                @Suppress("UNCHECKED_CAST")
                (callback as (Any?) -> Unit).invoke(result)
            }
        }
    }
}
