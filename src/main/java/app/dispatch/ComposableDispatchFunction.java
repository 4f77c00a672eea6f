/*
 * Restart callback that runs one of two composables again with a stored argument. Kind 0 draws a
 * station card for a ClusterItem, and any other kind draws a detail section for a
 * DetailSectionData. content is cast according to kind, so the constructor caller must pair them,
 * and a mismatch throws ClassCastException on invoke.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import detailmodels.DetailSectionData;
import detailviews.DetailSectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchFunction implements Function2 {
    public final int kind;
    public final Object content;
    public final int flags;

    /**
     * Argument order is flags, kind, content. Both of the first two are ints, so swapping them
     * still compiles but picks the wrong branch.
     */
    public ComposableDispatchFunction(int flags, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composable, Object changedFlags) {
        int kind = this.kind;
        Composer composer = (Composer) composable;
        ((Integer) changedFlags).intValue();
        switch (kind) {
            case 0: {
                // The incoming changed mask is ignored. The stored flags get bit 0 set before
                // updateChangedFlags, so stored 4 becomes input 5.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StationItems.StationCard((ClusterItem) this.content, composer, newFlags);
                return Unit.INSTANCE;
            }
            default: {
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DetailSectionsKt.DetailSection((DetailSectionData) this.content, composer, newFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
