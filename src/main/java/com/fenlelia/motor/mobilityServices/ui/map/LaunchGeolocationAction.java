/*
 * Coroutine body that posts the single MapEffect.LaunchGeolocation value onto the event channel of
 * the captured StationsMapViewModel and finishes at once. A caller starts it through invoke.
 * invoke uses create to build a fresh copy bound to the new continuation, then runs that copy's
 * invokeSuspend with a Unit result. The only state shared between copies is the view model.
 */
package com.fenlelia.motor.mobilityServices.ui.map;

import stdlib.ResultKt;

import stationsmap.StationsMapViewModel;

import coroutines.CoroutineScope;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import coroutinesjvm.DebugMetadata;
import coroutinesjvm.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.StationsMapViewModel$launchGeolocation$1", f = "StationsMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class LaunchGeolocationAction extends SuspendLambda implements Function2 {
    // Captured view model; create hands this same instance to every copy, so all runs post to one
    // channel.
    public final StationsMapViewModel viewModel;

    public LaunchGeolocationAction(StationsMapViewModel stationsMapViewModel, Continuation<? super LaunchGeolocationAction> continuation) {
        // The 2 matches the two arguments of Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = stationsMapViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchGeolocationAction(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((LaunchGeolocationAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure, so a failed start never posts.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventChannel.post(MapEffect.LaunchGeolocation.INSTANCE);
        return Unit.INSTANCE;
    }
}
