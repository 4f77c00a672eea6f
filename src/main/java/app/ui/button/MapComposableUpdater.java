/*
 * Replays AnnotatedLinkText.AnnotatedLinkText with a modifier, text style, title, a Map of items
 * and a selection callback on the Composer passed to invoke, setting the lowest bit of the
 * captured changed flags and passing defaultFlags unchanged.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import java.util.Map;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;
import text.TextStyle;

public final class MapComposableUpdater implements Function2 {
    public final g_2 modifier;
    public final TextStyle textStyle;
    public final String title;
    public final Map items;
    public final Function1 onSelect;
    public final int changedFlags;
    public final int defaultFlags;

    public MapComposableUpdater(g_2 modifier, TextStyle textStyle, String title, Map items, Function1 onSelect, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.title = title;
        // The same Map reference is kept and forwarded, so entries changed by its owner after
        // construction are what the call receives.
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Captured flags 2 become 2 | 1 = 3 before updateChangedFlags.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        Function1 selectAction = this.onSelect;
        int defaults = this.defaultFlags;
        AnnotatedLinkText.AnnotatedLinkText(this.modifier, this.textStyle, this.title, this.items, selectAction, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
