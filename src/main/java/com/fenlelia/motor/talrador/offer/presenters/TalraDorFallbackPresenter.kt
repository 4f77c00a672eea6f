/*
 * Each time the observed owner is started, dispatches an OpenAdEvent for the given ad id with the
 * ad insertion form as the entry point. The event repeats on every later start.
 */
package com.fenlelia.motor.talrador.offer.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.OfferEntryPoint
import tracking.OpenAdEvent
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import events.EventDispatcher
class TalraDorFallbackPresenter(
    private val adId: String,
    private val navigator: TalraDorNavigator,
    private val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            OpenAdEvent(adId, OfferEntryPoint.AD_INSERTION_FORM)
        )
    }
}
