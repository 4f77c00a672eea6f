/*
 * Coroutine body that moves the map camera to the position of the currently selected cluster.
 * invoke builds a fresh copy through create with the same controller and state, then runs
 * invokeSuspend on it once. The body has no suspension points, so it finishes in that single call
 * and returns Unit.
 */
package app.dispatch;

import com.google.android.gms.maps.model.LatLng;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import mapcontrol.CameraController;

@DebugMetadata(c = "com.fenlelia.motor.mobilityServices.ui.map.MapScreenKt$MapCluster$3$1$1", f = "MapScreen.kt", l = {}, m = "invokeSuspend")
public final class MapClusterCenterSuspend extends SuspendLambda implements Function2 {
    public final CameraController mapController;
    public final TitledKeywordsTarget.ClusterState state;

    public MapClusterCenterSuspend(CameraController mapController, TitledKeywordsTarget.ClusterState state, Continuation<? super MapClusterCenterSuspend> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives as a Function2.
        super(2, (Continuation) continuation);
        this.mapController = mapController;
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(Object id, Continuation<?> continuation) {
        // The id argument is not used. Only the captured controller and state carry over into the
        // new instance.
        return (Continuation<Unit>) (Continuation) new MapClusterCenterSuspend(this.mapController, this.state, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((MapClusterCenterSuspend) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object raw) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value resumed with is a failure result, it is rethrown before the camera is
        // touched.
        ResultKt.throwOnFailure(raw);

        // selectedCluster is read when the body runs, not when the lambda was built, so the latest
        // selection on the shared state is used. A null selectedCluster would throw
        // NullPointerException here.
        LatLng center = this.state.selectedCluster.position;
        this.mapController.moveTo(center);
        return Unit.INSTANCE;
    }
}
