/*
 * On every start of the observed owner, dispatches an OpenPriceTipEvent for the TIPS step. The ad
 * id may be null and is passed on unchanged.
 */
package com.fenlelia.motor.talrador.offer.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.OfferStep
import tracking.OpenPriceTipEvent
import app.talrador.PriceTipUi
import events.EventDispatcher
class TalraDorPriceTipPresenter(
    private val adId: String?,
    private val ui: PriceTipUi,
    private val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            OpenPriceTipEvent(adId, OfferStep.TIPS)
        )
    }
}
