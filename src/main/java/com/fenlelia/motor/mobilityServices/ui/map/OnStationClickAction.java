/*
 * Coroutine body that posts new MapEffect.ToDetail(station) for a captured Station onto the event
 * channel of the StationsMapViewModel. The constructor fixes the view model and the station, and
 * create rebuilds the lambda with both for a new continuation. invoke runs that copy's
 * invokeSuspend with Unit, which posts once and completes.
 */
package com.fenlelia.motor.mobilityServices.ui.map;

import stdlib.ResultKt;

import stationsmap.StationsMapViewModel;

import coroutines.CoroutineScope;

import station.Station;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import coroutinesjvm.DebugMetadata;
import coroutinesjvm.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.StationsMapViewModel$onStationClick$1", f = "StationsMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnStationClickAction extends SuspendLambda implements Function2 {
    // The station given when the lambda was built; it is not re-read later, so the posted effect
    // holds this reference.
    public final Station $station;
    public final StationsMapViewModel viewModel;

    public OnStationClickAction(StationsMapViewModel stationsMapViewModel, Station station, Continuation<? super OnStationClickAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = stationsMapViewModel;
        this.$station = station;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Carrying $station across is what lets the fresh instance post the same station.
        return (Continuation<Unit>) (Continuation) new OnStationClickAction(this.viewModel, this.$station, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((OnStationClickAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if result holds a failure, before the effect is built.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventChannel.post(new MapEffect.ToDetail(this.$station));
        return Unit.INSTANCE;
    }
}
