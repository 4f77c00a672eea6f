package com.fenlelia.motor.talrador.offer.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dd0.p_2
import ed0.b_2
import tracking.OfferStep
import tracking.OpenPriceTipEvent
import offerui.ZipCodeUi
import dealers.GetAvailableDealers
import offerdata.InstantOfferInfo
import offerdata.InstantOfferNavigator
import dispatcher.EventDispatcher

/**
 * Reports the zip code step on each start and keeps a disposables container tied to stop.
 */
class ZipCodeRequestPresenter(
    private val offerInfo: InstantOfferInfo,
    private val ui: ZipCodeUi,
    private val eventDispatcher: EventDispatcher,
    private val getAvailableDealers: GetAvailableDealers,
    private val talraDorNavigator: InstantOfferNavigator,
    private val main: p_2
) : DefaultLifecycleObserver {
    private val disposables = b_2()

    /**
     * Uses the price tip event type; only the ZIP_CODE step tells this screen apart.
     */
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            OpenPriceTipEvent(offerInfo.adId, OfferStep.ZIP_CODE)
        )
    }

    /**
     * Runs on every stop; the same disposables instance is kept and reused after a later start.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.d()
    }
}
