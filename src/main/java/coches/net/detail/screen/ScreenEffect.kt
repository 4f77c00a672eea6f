/*
 * A closed set of one-off screen effects: messages that carry a string resource id, and login or
 * push prompts that carry an ad id and a section.
 */
package coches.net.detail.screen

import androidx.annotation.StringRes
import app.form.model.VehicleType

sealed class ScreenEffect {
    data class Error(@StringRes val resId: Int) : ScreenEffect()
    data class Success(@StringRes val resId: Int) : ScreenEffect()
    internal data class ShowLoginAlert(val adId: Int, val section: VehicleType) : ScreenEffect()
    internal data class ShowActivatePushModal(val adId: Int, val section: VehicleType) :
        ScreenEffect()
}
