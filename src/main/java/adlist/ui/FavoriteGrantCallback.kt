/*
 * Reports a permission result to the presenter as tracking of the add-favorite action.
 */
package adlist.ui

import androidx.activity.result.ActivityResultCallback

internal class FavoriteGrantCallback (private val fragment: AdListFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        fragment.presenter().trackAdAction(isGranted, AdListFragment.Action.ADD_FAVORITE)
    }
}
