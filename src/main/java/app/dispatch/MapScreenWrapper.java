/*
 * Restart callback that invokes MapScreenKt.MapScreen again with the nineteen arguments captured
 * at construction, followed by the composer and two flag masks. Its only logic is adjusting those
 * masks. Every other value is forwarded as stored, so the order of fields to parameters must stay
 * in line with MapScreen's signature.
 */
package app.dispatch;

import Y.L2_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import formatting.DateFormatter;
import mapsheets.MapSheetState;

public final class MapScreenWrapper implements Function2 {
    public final MapUiState state;
    public final L2_2 lazyState;
    public final List items;
    public final Function0 onItemClick;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function2 content;
    public final Function0 onRetry;
    public final MapSheetState clusterState;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onDismiss;
    public final Function0 onRefresh;
    public final Function1 onFilter;
    public final Function1 onSearch;
    public final Function1 onLocate;
    public final Function1 onMapReady;
    public final DateFormatter theme;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Neighbouring parameters come in runs of one type, onOpen through onRefresh as Function0 and
     * onFilter through onMapReady as Function1. A misordered call therefore compiles and routes
     * callbacks to the wrong slots.
     */
    public MapScreenWrapper(MapUiState state, L2_2 lazyState, List items, Function0 onItemClick, Function1 onSelect, Function0 onBack, Function2 content, Function0 onRetry, MapSheetState clusterState, Function0 onOpen, Function0 onClose, Function0 onDismiss, Function0 onRefresh, Function1 onFilter, Function1 onSearch, Function1 onLocate, Function1 onMapReady, DateFormatter theme, boolean enabled, int changedFlags, int defaultFlags) {
        this.state = state;
        this.lazyState = lazyState;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.content = content;
        this.onRetry = onRetry;
        this.clusterState = clusterState;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.onFilter = onFilter;
        this.onSearch = onSearch;
        this.onLocate = onLocate;
        this.onMapReady = onMapReady;
        this.theme = theme;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // changedFlags gets bit 0 forced before updateChangedFlags, while defaultFlags passes in
        // as stored. The incoming changed value is only cast and checked by getClass, which throws
        // on null, and is otherwise ignored.
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        MapSheetState clusterState = this.clusterState;
        DateFormatter theme = this.theme;
        boolean enabled = this.enabled;
        MapScreenKt.MapScreen(state, lazyState, this.items, this.onItemClick, onSelect, onBack, content, onRetry, clusterState, onOpen, onClose, onDismiss, onRefresh, onFilter, this.onSearch, onLocate, onMapReady, theme, enabled, c, flags1, flags2);
        return Unit.INSTANCE;
    }
}
