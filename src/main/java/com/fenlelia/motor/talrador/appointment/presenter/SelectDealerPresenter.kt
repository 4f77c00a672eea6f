/*
 * Observes a lifecycle owner while holding the offer info, the navigator and the event dispatcher
 * it was given. All six lifecycle callbacks are empty, so attaching or detaching it changes
 * nothing on screen.
 */
package com.fenlelia.motor.talrador.appointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import talrador.TalraDorInfo
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import events.EventDispatcher
class SelectDealerPresenter(
    private val offerInfo: TalraDorInfo,
    private val navigator: TalraDorNavigator,
    private val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
