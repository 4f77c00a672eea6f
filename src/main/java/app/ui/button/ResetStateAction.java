/*
 * Writes a fixed value into the stored state holder: kind 0 stores a newly built I_2, and any
 * other kind stores Boolean.FALSE.
 */
package app.ui.button;

import d0.r0_2;
import d1.I_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final r0_2 state;

    public ResetStateAction(r0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A fresh instance is built on each call, so repeated calls never store the same
                // object.
                I_2 emptyValue = new I_2(6, "", 0L);
                this.state.setValue(emptyValue);
                return Unit.INSTANCE;
            default:
                Boolean hidden = Boolean.FALSE;
                this.state.setValue(hidden);
                return Unit.INSTANCE;
        }
    }
}
