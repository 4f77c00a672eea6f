/*
 * Recomposition callback that calls one of three composables again with the arguments it captured,
 * choosing the target by kind. Each invoke unboxes the incoming int but does not use its value.
 * Instead it passes the stored flags, with the lowest bit set, through
 * ChangedFlags.updateChangedFlags. The four-argument constructor fixes kind to 2 for
 * ActionButton.show, while the five-argument one takes kind from the caller.
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import buttons.ActionButton;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import async.CoroutineScope;

import input.PasswordState;

import forms.PasswordSection;

public final class ComposeWrapperD implements Function2 {
    /**
     * Chooses the branch in invoke: 0 calls AccountFields.actionButtons, 1 calls
     * PasswordSection.content, and any other value calls ActionButton.show.
     */
    public final int kind;
    public final Object state;
    public final Object target;
    public final Object extra;
    public final int changedFlags;

    public ComposeWrapperD(int changedFlags, Modifier modifier, String text, Function0 onClick) {
        this.kind = 2;
        this.state = modifier;
        this.target = onClick;
        this.extra = text;
        this.changedFlags = changedFlags;
    }

    /**
     * Arguments arrive as target, state, extra, flags, kind, which is not the order the fields are
     * declared in. The objects must match the casts of the chosen branch, or invoke throws
     * ClassCastException.
     */
    public ComposeWrapperD(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.state = obj2;
        this.extra = obj3;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0:
                changed.intValue();
                AccountFields.actionButtons((Function0) this.target, (Function0) this.state, (Function0) this.extra, composer, ChangedFlags.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
                CoroutineScope scope = (CoroutineScope) this.extra;
                PasswordSection.content((Set) this.target, (PasswordState) this.state, scope, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int flags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier) this.state;
                Function0 onClick = (Function0) this.target;
                ActionButton.show(flags, modifier, composer, (String) this.extra, onClick);
                return Unit.INSTANCE;
        }
    }
}
