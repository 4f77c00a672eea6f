/*
 * Three-argument suspend lambda that enables a given MapUiController when the shared cluster state
 * is active. invoke creates a new instance bound to the same state, stores the controller on it,
 * and then runs the body once. Nothing suspends, so the result is always Unit.
 */
package app.dispatch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import mapui.MapUiController;

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.MapScreenKt$MapCluster$3$3$1", f = "MapScreen.kt", l = {}, m = "invokeSuspend")
public final class MapFilterSuspend extends SuspendLambda implements Function3 {
    public final TitledKeywordsTarget.ClusterState state;
    // invoke sets this on the fresh copy before invokeSuspend reads it. An instance made by the
    // constructor alone has it null.
    public MapUiController selection;

    public MapFilterSuspend(TitledKeywordsTarget.ClusterState state, Continuation<? super MapFilterSuspend> continuation) {
        super(3, (Continuation) continuation);
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object map, Object continuation2) {
        CoroutineScope scopeObj = (CoroutineScope) scope;
        MapUiController mapObj = (MapUiController) map;
        Continuation continuation = (Continuation) continuation2;
        MapFilterSuspend coroutine = new MapFilterSuspend(this.state, continuation);
        coroutine.selection = mapObj;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object raw) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(raw);

        MapUiController mapStyle = this.selection;
        // The controller is only ever switched on here. When the state is inactive nothing is
        // called, so the controller keeps whatever state it had.
        if (this.state.active) {
            mapStyle.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}
