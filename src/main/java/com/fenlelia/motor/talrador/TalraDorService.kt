package com.fenlelia.motor.talrador

import android.app.Activity
import com.fenlelia.motor.calvovia.CalvoViaActivity

/**
 * Moves out of the instant offer screens: back to where the flow was opened, or on to the ad
 * insertion form filled with the vehicle of the offer.
 */
class TalraDorService(private val activity: Activity) {

    val router = Router()

    fun goBack() {
        activity.finish()
    }

    inner class Router {
        fun navigate(formValues: Map<String, String>?, origin: String?, fromPosition: Int?) {
            activity.startActivity(CalvoViaActivity.IntentBuilder.createIntent(activity, formValues, origin, fromPosition))
            activity.finish()
        }
    }
}
