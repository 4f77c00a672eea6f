/*
 * Repeats a RatingStars.showRatingStars call with the captured elevation, modifier and radius on
 * the Composer handed to invoke, then returns Unit.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class ElevatedComposableUpdater implements Function2 {
    public final float elevation;
    public final g_2 modifier;
    public final float radius;
    public final int changedFlags;
    public final int defaultFlags;

    public ElevatedComposableUpdater(float elevation, g_2 modifier, float radius, int changedFlags, int defaultFlags) {
        this.elevation = elevation;
        this.modifier = modifier;
        this.radius = radius;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the changed flags are adjusted, with the low bit set before updateChangedFlags;
        // defaultFlags is forwarded exactly as captured.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        // elevation and radius are both floats, so their positions in the call must follow
        // showRatingStars by hand.
        float radiusValue = this.radius;
        int defaults = this.defaultFlags;
        RatingStars.showRatingStars(this.elevation, this.modifier, radiusValue, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
