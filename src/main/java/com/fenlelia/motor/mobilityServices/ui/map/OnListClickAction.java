/*
 * Posts MapEffect.ListScreen to the eventChannel of the StationsMapViewModel when run as a
 * coroutine. Each call to invoke goes through create, which copies the view model into a new
 * instance bound to the caller's continuation. It then goes through invokeSuspend, which posts
 * once and completes with Unit.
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

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.StationsMapViewModel$onListClick$1", f = "StationsMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnListClickAction extends SuspendLambda implements Function2 {
    public final StationsMapViewModel viewModel;

    public OnListClickAction(StationsMapViewModel stationsMapViewModel, Continuation<? super OnListClickAction> continuation) {
        // Passing 2 declares the two arguments invoke receives: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = stationsMapViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnListClickAction(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // A first argument that is not a CoroutineScope fails here with a ClassCastException.
        return ((OnListClickAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the wrapped exception if result is a failure, so nothing is posted in that case.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventChannel.post(MapEffect.ListScreen.INSTANCE);
        return Unit.INSTANCE;
    }
}
