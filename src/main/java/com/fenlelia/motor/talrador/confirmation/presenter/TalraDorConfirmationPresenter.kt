/*
 * Picks the confirmation screen's next destination from the offer's entry point. AD_INSERTION_FORM
 * and every other value, including a null offerInfo, go back. STANDALONE_FORM instead passes the
 * vehicle specs, as a map, to the navigator's router. The lifecycle callbacks do nothing.
 */
package com.fenlelia.motor.talrador.confirmation.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appraisal.toMap

import tracking.OfferEntryPoint

import talrador.TalraDorInfo
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator

internal class TalraDorConfirmationPresenter(
    private val offerInfo: TalraDorInfo?,
    private val navigator: TalraDorNavigator,
) : DefaultLifecycleObserver {

    fun navigate() {
        // A null offerInfo gives a null entrypoint here, which lands in the else branch and goes
        // back.
        when (offerInfo?.entrypoint) {
            OfferEntryPoint.AD_INSERTION_FORM -> {
                navigator.goBack()
            }
            OfferEntryPoint.STANDALONE_FORM -> {
                // The map is null when offerInfo or its vehicle specs are null, and the router still
                // receives it.
                val map = offerInfo?.vehicleSpecs?.toMap()
                navigator.router.navigate(map, null, null)
            }
            else -> {
                navigator.goBack()
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
