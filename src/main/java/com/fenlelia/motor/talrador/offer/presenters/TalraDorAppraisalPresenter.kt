/*
 * Each time the observed owner reaches the started state, dispatches an OpenOfferEvent for the
 * given offer with the ad insertion form as the entry point. The event is sent again whenever the
 * owner is started after a stop.
 */
package com.fenlelia.motor.talrador.offer.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.OfferEntryPoint
import tracking.OpenOfferEvent
import app.talrador.AppraisalUi
import talrador.TalraDorInfo
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import events.EventDispatcher
class TalraDorAppraisalPresenter(
    private val offerInfo: TalraDorInfo,
    private val ui: AppraisalUi,
    private val navigator: TalraDorNavigator,
    private val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            OpenOfferEvent(offerInfo, OfferEntryPoint.AD_INSERTION_FORM)
        )
    }
}
