/*
 * Reports an OpenPriceTipEvent for the FAQS step whenever the lifecycle owner starts. offerInfo is
 * non-null here, so offerId is read from it directly.
 */
package com.fenlelia.motor.talrador.confirmation.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import tracking.OfferStep
import tracking.OpenPriceTipEvent

import talrador.TalraDorInfo

import events.EventDispatcher
internal class TalraDorFaqsPresenter(
    private val offerInfo: TalraDorInfo,
    private val eventDispatcher: EventDispatcher,
) : DefaultLifecycleObserver {

    /**
     * Sent on every onStart, so each return to this screen reports again.
     */
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            OpenPriceTipEvent(
                offerId = offerInfo.offerId,
                offerStep = OfferStep.FAQS
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
