/*
 * Restart callback that recomposes the map-cluster content by calling OnPhotoCallback.content with
 * the twelve values captured at construction, plus the composer and two flag masks. It holds no
 * logic of its own beyond adjusting those masks. Every captured value is forwarded unchanged in
 * the order the callee expects.
 */
package app.dispatch;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import mapcontrol.MapDataSource;
import mapsheets.MapSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapClusterContentFunction implements Function2 {
    public final MapSheetState scrollState;
    public final int changedFlags;
    public final Function0 onOpen;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function2 contentSlot;
    public final int defaultFlags;
    public final Function0 onClose;
    public final TitledKeywordsTarget.ClusterState state;
    public final Function1 onChange;
    public final ArrayList items;
    public final Function0 onRetry;
    public final MapDataSource dataSource;
    public final Function1 onItemClick;

    /**
     * Constructor order differs from field declaration order. The two trailing ints are the
     * changed mask and then the default mask, and they are not interchangeable.
     */
    public MapClusterContentFunction(TitledKeywordsTarget.ClusterState state, ArrayList items, MapDataSource dataSource, Function1 onItemClick, Function0 onDismiss, Function2 contentSlot, Function0 onRetry, MapSheetState scrollState, Function0 onOpen, Function0 onClose, Function1 onSelect, Function1 onChange, int changedFlags, int defaultFlags) {
        this.state = state;
        this.items = items;
        this.dataSource = dataSource;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.contentSlot = contentSlot;
        this.onRetry = onRetry;
        this.scrollState = scrollState;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composerObj = (Composer) composer;
        ((Integer) changed).intValue();
        // Only the changed mask gets bit 0 forced on before updateChangedFlags. The default mask
        // is passed to it as stored, so a stored changed 0 goes in as 1 while a stored default 0
        // goes in as 0.
        int changedAndDefault = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaultForChanged = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        TitledKeywordsTarget.ClusterState state = this.state;
        ArrayList items = this.items;
        MapSheetState scrollState = this.scrollState;
        Function1 onSelect = this.onSelect;
        Function1 onChange = this.onChange;
        // The order must match OnPhotoCallback.content exactly. Several neighbouring parameters
        // share a type, such as the Function0 and Function1 callbacks, so a swap would still
        // compile.
        OnPhotoCallback.content(state, items, this.dataSource, this.onItemClick, onDismiss, contentSlot, onRetry, scrollState, onOpen, onClose, onSelect, onChange, composerObj, changedAndDefault, defaultForChanged);
        return Unit.INSTANCE;
    }
}
