/*
 * Re-invokes StarRatingBar.StarRating with a captured elevation and Modifier on the Composer from
 * invoke, using the Compose runtime's own updateChangedFlags rather than ChangedFlags.
 */
package app.ui.button;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SizedComposableUpdater implements Function2 {
    public final float elevation;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public SizedComposableUpdater(float elevation, Modifier modifier, int changedFlags, int defaultFlags) {
        this.elevation = elevation;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The low bit is set on the captured flags first, so for example 4 becomes 5; defaultFlags
        // is passed on as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifierValue = this.modifier;
        int defaults = this.defaultFlags;
        StarRatingBar.StarRating(this.elevation, modifierValue, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
