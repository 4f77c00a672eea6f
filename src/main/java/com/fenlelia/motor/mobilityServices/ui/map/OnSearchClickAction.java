/*
 * Posts MapEffect.SearchScreen onto the event channel of the captured StationsMapViewModel as a
 * one-step coroutine. invoke asks create for an instance bound to the supplied continuation, then
 * runs invokeSuspend on it with Unit. That body checks the incoming result, posts once and returns
 * Unit.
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

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.StationsMapViewModel$onSearchClick$1", f = "StationsMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnSearchClickAction extends SuspendLambda implements Function2 {
    // The only state the lambda holds; every copy made by create refers to this same view model.
    public final StationsMapViewModel viewModel;

    public OnSearchClickAction(StationsMapViewModel stationsMapViewModel, Continuation<? super OnSearchClickAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = stationsMapViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnSearchClickAction(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The casts assume Function2 is called with a CoroutineScope and a Continuation, in that
        // order.
        return ((OnSearchClickAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result propagates as an exception and skips the post.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventChannel.post(MapEffect.SearchScreen.INSTANCE);
        return Unit.INSTANCE;
    }
}
