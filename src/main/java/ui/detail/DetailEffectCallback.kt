/*
 * Wraps one of three actions, chosen by branch, behind a no-argument callback. It can return the
 * current image position from the full-screen viewer, launch an EffectCoroutine in a scope, or
 * pass a State value to a lambda.
 */
package ui.detail

import android.content.Intent
import androidx.compose.runtime.State
import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import components.ResultHolder
import effects.EffectCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.PasswordState

// branch selects which action invoke() runs on target and payload.
class DetailEffectCallback(val branch: Int, val target: Any?, val payload: Any?) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // State.value is read when invoke runs, so the lambda gets the latest value, not the one
        // held when the callback was created.
        when (this.branch) {
            0 -> {
                val position = (this.payload as PasswordState).currentPosition()
                val adDetailFullScreenImagesActivity = this.target as AdDetailFullScreenImagesActivity
                adDetailFullScreenImagesActivity.setResult(-1, Intent().putExtra("last_position", position))
                adDetailFullScreenImagesActivity.finish()
            }
            1 ->
                (this.target as CoroutineScope).launch(block = EffectCoroutine(this.payload as ResultHolder, null))
            else ->
                (this.target as (Any?) -> Any?).invoke((this.payload as State<*>).value)
        }
    }
}
