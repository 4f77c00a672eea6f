/*
 * Holds every argument of one BrandFilter.BrandListScreen call, including the list, query, loading
 * state, count and four callbacks. It replays that call when invoked with a Composer and a
 * non-null Integer whose value is not read. BrandListScreen takes two changed masks and a defaults
 * mask, so all three are kept, and only the first gets the extra bit on replay.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeCardWrapper implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final List items;
    public final boolean expanded;
    public final String query;
    public final boolean loading;
    public final int selectedCount;
    public final Function1 onItemClick;
    public final Function0 onBack;
    public final Function0 onClear;
    public final Function0 onConfirm;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ComposeCardWrapper(Modifier modifier, String title, String subtitle, List items, boolean expanded, String query, boolean loading, int selectedCount, Function1 onItemClick, Function0 onBack, Function0 onClear, Function0 onConfirm, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.expanded = expanded;
        this.query = query;
        this.loading = loading;
        this.selectedCount = selectedCount;
        this.onItemClick = onItemClick;
        this.onBack = onBack;
        this.onClear = onClear;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 2 becomes 3 before updateChangedFlags.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        // No bit is added to the second mask; it only runs through updateChangedFlags.
        int changedFlags1 = ChangedFlags.updateChangedFlags(this.changed1);
        Function0 onConfirm = this.onConfirm;
        int defaults = this.defaults;
        // Twelve captured values come first, then the composer, both masks and defaults, in
        // BrandListScreen's order. Swapping two values of equal type would still compile.
        BrandFilter.BrandListScreen(this.modifier, this.title, this.subtitle, this.items, this.expanded, this.query, this.loading, this.selectedCount, this.onItemClick, this.onBack, this.onClear, onConfirm, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
