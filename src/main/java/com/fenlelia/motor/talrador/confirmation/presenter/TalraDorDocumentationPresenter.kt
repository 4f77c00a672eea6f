/*
 * Reports an OpenPriceTipEvent for the DOCS step whenever the lifecycle owner starts. offerId is
 * null when offerInfo is null. onStop does nothing.
 */
package com.fenlelia.motor.talrador.confirmation.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import tracking.OfferStep
import tracking.OpenPriceTipEvent

import talrador.TalraDorInfo

import events.EventDispatcher
internal class TalraDorDocumentationPresenter(
    private val offerInfo: TalraDorInfo?,
    private val eventDispatcher: EventDispatcher,
) : DefaultLifecycleObserver {

    /**
     * Fires on each start, so returning to this screen reports the step again.
     */
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            OpenPriceTipEvent(
                offerId = offerInfo?.offerId,
                offerStep = OfferStep.DOCS
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
