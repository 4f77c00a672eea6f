/*
 * Dispatches an OpenPriceTipEvent with the offer's ad id and the ZIP_CODE step each time the
 * observed owner starts. A CompositeDisposable collects RxJava subscriptions for the lifetime of
 * the screen.
 */
package com.fenlelia.motor.talrador.offer.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import tracking.OfferStep
import tracking.OpenPriceTipEvent
import app.talrador.ZipCodeUi
import com.fenlelia.motor.talrador.appointment.domain.GetAvailableDealers
import talrador.TalraDorInfo
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import events.EventDispatcher
class ZipCodeRequestPresenter(
    private val offerInfo: TalraDorInfo,
    private val ui: ZipCodeUi,
    private val eventDispatcher: EventDispatcher,
    private val getAvailableDealers: GetAvailableDealers,
    private val talraDorNavigator: TalraDorNavigator,
    private val main: Scheduler
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            OpenPriceTipEvent(offerInfo.adId, OfferStep.ZIP_CODE)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the held subscriptions but keeps the container usable, so subscriptions
        // can be added again after the next start.
        disposables.clear()
    }
}
