/*
 * Replays an AlertDialogContent.ClickableContent call with its captured count, labels, enabled
 * state, click callback and content lambda against the Composer passed to invoke. Two flag words
 * are kept: changedFlags2 is the one whose lowest bit is set and fed through updateChangedFlags,
 * and changedFlags travels as a plain argument ahead of the composer.
 */
package app.ui.button;

import composables.ComposableLambda;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class ClickableComposableUpdater implements Function2 {
    /**
     * Boxed Integer, so it can also carry null through to ClickableContent.
     */
    public final Integer count;
    public final String contentDescription;
    public final String testTag;
    public final boolean enabled;
    public final Function0 onClick;
    public final ComposableLambda border;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public ClickableComposableUpdater(Integer count, String contentDescription, String testTag, boolean enabled, Function0 onClick, ComposableLambda border, int changedFlags, int changedFlags2, int defaultFlags) {
        this.count = count;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.enabled = enabled;
        this.onClick = onClick;
        this.border = border;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags2 | 1);
        ComposableLambda content = this.border;
        // Passed untouched; only changedFlags2 gets the low bit, so swapping the two fields would
        // change which word carries the set bit.
        int flags = this.changedFlags;
        int defaults = this.defaultFlags;
        AlertDialogContent.ClickableContent(this.count, this.contentDescription, this.testTag, this.enabled, this.onClick, content, flags, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
