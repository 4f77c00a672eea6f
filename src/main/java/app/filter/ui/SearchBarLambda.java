/*
 * Redraw callback that keeps an OpeningHours value and replays StationComposablesKt.openingHours
 * with it on the given Composer.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

import station.OpeningHours;

public final class SearchBarLambda implements Function2 {
    public final OpeningHours query;
    public final int flags;

    public SearchBarLambda(OpeningHours query, int flags) {
        this.query = query;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        // flags | 1 turns 4 into 5 before ChangedFlags.update.
        int changed = ChangedFlags.update(flags | 1);
        StationComposablesKt.openingHours(query, $composer, changed);
        return Unit.INSTANCE;
    }
}
