package app.ui.button;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IndexedComposableUpdater implements Function2 {
    public final int index;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags before modifier, unlike the field order.
     */
    public IndexedComposableUpdater(int index, int changedFlags, Modifier modifier) {
        this.index = index;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Content takes the flags second and the composer last.
        FormParams.Content(this.index, updatedFlags, this.modifier, (Composer) composer);
        return Unit.INSTANCE;
    }
}
