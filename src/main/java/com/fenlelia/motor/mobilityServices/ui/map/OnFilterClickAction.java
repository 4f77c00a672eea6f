/*
 * Coroutine that posts MapEffect.FilterScreen onto the event channel of the captured
 * StationsMapViewModel and returns Unit without suspending. invoke casts its first argument to
 * CoroutineScope and lets create make a new instance tied to the given continuation. It then runs
 * that instance's invokeSuspend with Unit.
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

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.StationsMapViewModel$onFilterClick$1", f = "StationsMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnFilterClickAction extends SuspendLambda implements Function2 {
    public final StationsMapViewModel viewModel;

    public OnFilterClickAction(StationsMapViewModel stationsMapViewModel, Continuation<? super OnFilterClickAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = stationsMapViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope argument is ignored and only the view model is carried over, so each start
        // gets its own lambda state.
        return (Continuation<Unit>) (Continuation) new OnFilterClickAction(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((OnFilterClickAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is thrown here before anything is posted.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventChannel.post(MapEffect.FilterScreen.INSTANCE);
        return Unit.INSTANCE;
    }
}
