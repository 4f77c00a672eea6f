/*
 * Re-runs AlertDialogContent.TextContent with a captured modifier, optional count, text, subtitle,
 * enabled flag and content lambda on the Composer passed to invoke. Of the two int fields, only
 * changedFlags has its lowest bit set and goes through updateChangedFlags; flags is passed
 * straight through ahead of the composer.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import composables.ComposableLambda;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class TextComposableUpdater implements Function2 {
    public final g_2 modifier;
    public final Integer count;
    /**
     * text and subtitle are both Strings and must stay in TextContent's order.
     */
    public final String text;
    public final String subtitle;
    public final boolean enabled;
    public final ComposableLambda border;
    public final int flags;
    public final int changedFlags;

    public TextComposableUpdater(g_2 modifier, Integer count, String text, String subtitle, boolean enabled, ComposableLambda border, int flags, int changedFlags) {
        this.modifier = modifier;
        this.count = count;
        this.text = text;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.border = border;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        ComposableLambda content = this.border;
        int flagsValue = this.flags;
        AlertDialogContent.TextContent(this.modifier, this.count, this.text, this.subtitle, this.enabled, content, flagsValue, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
