/*
 * Composable slot that shows the location-permission dialog, using the permission and result
 * callback from the captured MapPermissionState.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapContentComposable implements Function2 {
    public final MapPermissionState content;

    public MapContentComposable(MapPermissionState content) {
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The test is written the other way round from the sibling slots. It draws unless the low
        // two mask bits equal 2 and the composer can skip, and in that case it skips to the group
        // end.
        if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
            MapPermissionState state = this.content;
            LocationPermissionKt.LocationPermissionDialog(state.permission, state.onPermissionResult, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
