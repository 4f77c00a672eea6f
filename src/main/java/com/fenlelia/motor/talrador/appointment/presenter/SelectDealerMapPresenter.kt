/*
 * Observes a lifecycle owner while holding the offer info and event dispatcher it was given. Every
 * lifecycle callback returns without acting, so attaching it changes nothing on screen.
 */
package com.fenlelia.motor.talrador.appointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import talrador.TalraDorInfo
import events.EventDispatcher
internal class SelectDealerMapPresenter(
    private val offerInfo: TalraDorInfo,
    private val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
