/*
 * Receives a navigator and an event dispatcher, but its onStart and onStop bodies are empty.
 * Registering it as an observer dispatches no events and performs no navigation.
 */
package com.fenlelia.motor.talrador.nextappointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator

import events.EventDispatcher
internal class NextSelectDealerPresenter(
    private val navigator: TalraDorNavigator,
    private val eventDispatcher: EventDispatcher,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
