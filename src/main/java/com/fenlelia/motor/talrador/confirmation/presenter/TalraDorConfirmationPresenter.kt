package com.fenlelia.motor.talrador.confirmation.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import offerstate.toMap

import events.OfferEntryPoint
import events.entrypoint

import offer.InstantOfferInfo
import offer.InstantOfferNavigator

internal class TalraDorConfirmationPresenter(
    private val offerInfo: InstantOfferInfo?,
    private val navigator: InstantOfferNavigator,
) : DefaultLifecycleObserver {

    fun navigate() {
        // A null offerInfo or any other entry point falls to the else branch and goes back, the
        // same as the ad insertion form.
        when (offerInfo?.entrypoint) {
            OfferEntryPoint.AD_INSERTION_FORM -> {
                navigator.goBack()
            }
            OfferEntryPoint.STANDALONE_FORM -> {
                // The map is null when offerInfo or its state is null, and the router still
                // receives it.
                val map = offerInfo?.state?.toMap()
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
