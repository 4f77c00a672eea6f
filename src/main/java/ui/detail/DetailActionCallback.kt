/*
 * Bundles a branch number, a target and a payload into a no-argument callback, so one class can
 * stand in for several lambdas. invoke() casts both values to the types its branch needs.
 */
package ui.detail

import app.schedule.HeaderAdapter
import android.content.Intent
import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import coches.net.detail.AdDetailFragment
import components.ResultHolder
import effects.ScopeBase
import home.ContactOrigin
import home.presenters.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.HeaderItem
import state.PasswordState

// branch selects which action invoke() runs on target and payload.
class DetailActionCallback(val branch: Int, val target: Any?, val payload: Any?) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.branch) {
            0 -> {
                val position = (this.payload as PasswordState).currentPosition()
                val adDetailFullScreenImagesActivity = this.target as AdDetailFullScreenImagesActivity
                // A result code of -1 is Activity.RESULT_OK, and last_position carries the page on
                // screen so the caller can return to it. finish follows so that the result is
                // delivered.
                adDetailFullScreenImagesActivity.setResult(-1, Intent().putExtra("last_position", position))
                adDetailFullScreenImagesActivity.finish()
            }
            1 ->
                (this.target as HeaderAdapter).onItemClick.invoke((this.payload as HeaderItem).data)
            2 ->
                (this.target as (String) -> Any?).invoke((this.payload as AdDetailFragment.PhotosLoaded).value)
            3 ->
                (this.target as CoroutineScope).launch(block = ScopeBase(this.payload as ResultHolder, null))
            else -> {
                val homeViewModel = this.target as HomeViewModel
                // The contact event is sent before the payload callback runs.
                homeViewModel.contactEvents.send(ContactOrigin.Home)
                (this.payload as Function0<*>).invoke()
            }
        }
    }
}
