/*
 * Callback over one MutableState whose meaning depends on kind: 0 sets it to false and returns
 * Unit, and any other kind reads it as a ListingState and returns its item count, boxed as an
 * Integer.
 */
package app.filter.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import listing.ListingState;

public final class ResetFlagOrSizeAction implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public ResetFlagOrSizeAction(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                return ((ListingState)this.state.getValue()).items.size();
            }
        }
    }
}
