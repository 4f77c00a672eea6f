/*
 * Coroutine body that posts AddressSearchEvent.BackClick onto the event channel of the captured
 * AddressSearchViewModel and completes with Unit. invoke builds a fresh instance through create
 * for the given continuation and immediately runs its invokeSuspend with Unit. Each start
 * therefore posts exactly one event.
 */
package com.fenlelia.motor.mobilityServices.ui.search;

import stdlib.ResultKt;

import coroutinesjvm.DebugMetadata;
import coroutinesjvm.SuspendLambda;

import app.offers.AddressSearchViewModel;

import coroutines.CoroutineScope;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.search.AddressSearchViewModel$onBackClick$1", f = "AddressSearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnBackClickAction extends SuspendLambda implements Function2 {
    // Held by reference and passed unchanged into each copy that create makes.
    public final AddressSearchViewModel viewModel;

    public OnBackClickAction(AddressSearchViewModel addressSearchViewModel, Continuation<? super OnBackClickAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = addressSearchViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The first argument is not used; only the continuation differs between copies.
        return (Continuation<Unit>) (Continuation) new OnBackClickAction(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((OnBackClickAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here and no event is posted.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventChannel.post(AddressSearchEvent.BackClick.INSTANCE);
        return Unit.INSTANCE;
    }
}
