/*
 * Coroutine body that posts the MapEffect.LocationNotFound singleton onto the event channel of the
 * captured StationsMapViewModel. invoke builds a copy through create for the supplied continuation
 * and starts it with Unit. invokeSuspend then checks that result, posts once and returns Unit.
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

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.StationsMapViewModel$onLocationNoFound$1", f = "StationsMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnLocationNotFoundAction extends SuspendLambda implements Function2 {
    // Shared by reference with each instance that create makes; a null here would make
    // invokeSuspend throw at the post.
    public final StationsMapViewModel viewModel;

    public OnLocationNotFoundAction(StationsMapViewModel stationsMapViewModel, Continuation<? super OnLocationNotFoundAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = stationsMapViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a new instance rather than reusing this one, so two starts never share lambda
        // state.
        return (Continuation<Unit>) (Continuation) new OnLocationNotFoundAction(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((OnLocationNotFoundAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Posting is the whole effect; there is no suspension point, so invokeSuspend returns Unit
        // on its first call.
        this.viewModel.eventChannel.post(MapEffect.LocationNotFound.INSTANCE);
        return Unit.INSTANCE;
    }
}
