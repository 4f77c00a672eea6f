/*
 * Coroutine body that wraps a captured GeoPoint in a new MapEffect.NavigateToAddress and posts it
 * on the event channel of the StationsMapViewModel. The point and the view model are fixed at
 * construction. create copies both into a fresh instance for the continuation it receives, and
 * invoke chains create with invokeSuspend started on Unit.
 */
package com.fenlelia.motor.mobilityServices.ui.map;

import stdlib.ResultKt;

import stationsmap.StationsMapViewModel;

import coroutines.CoroutineScope;

import station.GeoPoint;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import coroutinesjvm.DebugMetadata;
import coroutinesjvm.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.StationsMapViewModel$onNavigationClick$1", f = "StationsMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnNavigationClickAction extends SuspendLambda implements Function2 {
    // Target point, carried unchanged from the constructor through create into the posted effect.
    public final GeoPoint $navigation;
    public final StationsMapViewModel viewModel;

    public OnNavigationClickAction(StationsMapViewModel stationsMapViewModel, GeoPoint geoPoint, Continuation<? super OnNavigationClickAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = stationsMapViewModel;
        this.$navigation = geoPoint;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Both captured values must be passed on here; dropping $navigation would post an effect
        // without its target point.
        return (Continuation<Unit>) (Continuation) new OnNavigationClickAction(this.viewModel, this.$navigation, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((OnNavigationClickAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A new effect object is built on each run, holding the same GeoPoint reference.
        this.viewModel.eventChannel.post(new MapEffect.NavigateToAddress(this.$navigation));
        return Unit.INSTANCE;
    }
}
