/*
 * Holds the standalone offer form's screen state as a StateFlow and reports which kind of screen
 * opened each time the lifecycle starts. The state is seeded once at construction from offerInfo
 * and offerId. After that, updateLoading is the only shown change, and it only touches a Loaded
 * state. Events go out through a channel that callers read as a flow.
 */
package com.fenlelia.motor.talrador.appraisal.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import appraisal.VehicleSpecs as OfferState

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import tracking.OfferEntryPoint
import tracking.OpenAdEvent
import tracking.OpenOfferEvent

import com.fenlelia.motor.talrador.appointment.domain.GetAvailableDealers

import talrador.TalraDorInfo

import events.EventDispatcher
internal class StandAloneTalraDorViewModel(
    private val offerInfo: TalraDorInfo?,
    private val offerId: String?,
    private val fallbackState: OfferState?,
    private val getDealers: @JvmSuppressWildcards GetAvailableDealers,
    private val eventDispatcher: EventDispatcher
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Empty when either offerInfo or offerId is null. For example, offerInfo present with offerId
     * null still gives Empty, although onStart then dispatches OpenOfferEvent. Loaded always
     * starts with isLoading false.
     */
    private val mutableState: MutableStateFlow<StandAloneOfferState> =
        MutableStateFlow(
            if (offerInfo == null || offerId == null) StandAloneOfferState.Empty
            else StandAloneOfferState.Loaded(offerInfo, isLoading = false)
        )

    val state: MutableStateFlow<StandAloneOfferState> = mutableState

    /**
     * Runs on every start, so returning to the screen dispatches again. A non-null offerInfo sends
     * OpenOfferEvent, otherwise OpenAdEvent with a null first argument, both tagged
     * STANDALONE_FORM.
     */
    override fun onStart(owner: LifecycleOwner) {
        offerInfo?.let {
            eventDispatcher.dispatch(OpenOfferEvent(offerInfo, OfferEntryPoint.STANDALONE_FORM))
        } ?: eventDispatcher.dispatch(OpenAdEvent(null, OfferEntryPoint.STANDALONE_FORM))
    }

    /**
     * A default Channel is rendezvous, so each send suspends until a collector receives it.
     */
    private val eventChannel = Channel<TalraDorEvent>()

    /**
     * receiveAsFlow delivers each event to only one collector, and a later collection continues
     * from the same channel.
     */
    val events: Flow<TalraDorEvent> = eventChannel.receiveAsFlow()

    /**
     * update applies the change atomically against concurrent writers. On Empty the state is
     * returned unchanged, so loading flags sent before any offer data are dropped.
     */
    fun updateLoading(loading: Boolean) {
        mutableState.update { current ->
            if (current is StandAloneOfferState.Loaded) current.copy(isLoading = loading) else current
        }
    }

    /**
     * These callbacks are empty, so the observer reacts only to onStart.
     */
    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }
}
