/*
 * Serves three composable calls from one class, choosing by kind and casting the untyped owner,
 * payload and callback to that call's parameter types. Kind 0 draws StyledLabel.Content, 1
 * ItemRow.Content and any other value the alert frequency dialog; each branch sets the lowest bit
 * of the captured flags before updateChangedFlags and passes the Composer from invoke.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import items.ItemModel;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;
import text.TextStyle;
import app.alerts.ui.AlertFrequencyKt;
import app.alerts.ui.FrequencyOption;
import app.home.ItemRow;

public final class MultiComposableUpdater implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Object owner;
    public final Object payload;
    public final Object callback;

    /**
     * kind comes last in the constructor; owner, payload and callback must match the types its
     * branch casts to, or invoke throws ClassCastException.
     */
    public MultiComposableUpdater(Object owner, Object payload, Object callback, int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags;
        switch (this.kind) {
            case 0:
                ((Number) changed).intValue();
                updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
                // callback holds a TextStyle in this branch, not a function.
                StyledLabel.Content((g_2) this.owner, (String) this.payload, ((TextStyle)this.callback), (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Number) changed).intValue();
                updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
                ItemRow.Content((ItemModel) this.owner, (Function0) this.payload, (Function0) this.callback, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                ((Number) changed).intValue();
                updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
                // Here payload is a Function0 and callback a Function1, both handed to the dialog.
                AlertFrequencyKt.changeFrequencyDialog((FrequencyOption) this.owner, (Function0) this.payload, (Function1) this.callback, (Composer) composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
