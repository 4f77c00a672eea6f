/*
 * Posts the AddressSearchEvent.SelectAddress singleton on the event channel of the captured
 * AddressSearchViewModel when run as a coroutine. invoke obtains a new instance from create, bound
 * to the caller's continuation, and starts it with Unit. invokeSuspend then rethrows a failed
 * result or posts the event and returns Unit.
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

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.search.AddressSearchViewModel$onSelectAddress$1", f = "AddressSearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnSelectAddressAction extends SuspendLambda implements Function2 {
    public final AddressSearchViewModel viewModel;

    public OnSelectAddressAction(AddressSearchViewModel addressSearchViewModel, Continuation<? super OnSelectAddressAction> continuation) {
        // Arity 2 because the invoke of Function2 takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.viewModel = addressSearchViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnSelectAddressAction(this.viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Casting the first argument to CoroutineScope throws ClassCastException for any other
        // type.
        return ((OnSelectAddressAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // No suspension follows the post, so this run finishes on its first call.
        this.viewModel.eventChannel.post(AddressSearchEvent.SelectAddress.INSTANCE);
        return Unit.INSTANCE;
    }
}
