/*
 * Composable slot that shows a message when field.a() yields a p3_2 whose a() gives a non-null
 * string. The message is shown through O_2.c, together with a remembered dismiss callback and a
 * SnackbarActionContent built from the message and the stored timeout. Otherwise it draws nothing.
 */
package app.dispatch;

import Y.O_2;
import Y.p3_2;
import Y.z3_2;

import androidx.compose.runtime.Composer;

import snackbar.SnackbarActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {
    public final z3_2 field;
    public final Function1<String, Unit> onValueChange;
    public final long timeout;

    public SearchFieldContent(z3_2 field, Function1<? super String, Unit> onValueChange, long timeout) {
        this.field = field;
        this.onValueChange = (Function1<String, Unit>) onValueChange;
        this.timeout = timeout;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            z3_2 boxScope = this.field;
            p3_2 snackbarData = boxScope.a();
            String errorMessage = snackbarData != null ? snackbarData.a() : null;
            // A null p3_2 and a null string both lead to drawing nothing, and in that case no
            // replace group is opened.
            if (errorMessage != null) {
                c.startReplaceGroup(-1464094694);
                // The callback is rebuilt only when field, onValueChange or the message differs
                // from the last composition, or when the slot is still empty, as on first
                // composition. Otherwise the stored instance is reused. The non-short-circuit |
                // makes every changed() call run each time.
                boolean changedScope = c.changed(boxScope);
                Function1<String, Unit> onValueChange = this.onValueChange;
                boolean changedOnValueChange = changedScope | c.changed(onValueChange);
                boolean changedMessage = changedOnValueChange | c.changed(errorMessage);
                Object rememberedValue = c.rememberedValue();
                Object slotEmpty = Composer.Companion.getEmpty();
                if (changedMessage || rememberedValue == slotEmpty) {
                    rememberedValue = new SnackbarActionCallback(boxScope, onValueChange, errorMessage);
                    c.updateRememberedValue(rememberedValue);
                }
                Function0 dismissCallback = (Function0) rememberedValue;
                c.endReplaceGroup();
                // The SnackbarActionContent is wrapped through l0.c_2.c under a fixed key, and a
                // new one is created on each composition that reaches this line.
                O_2.c(dismissCallback, null, false, null, null, null, l0.c_2.c(698828313, new SnackbarActionContent(this.timeout, errorMessage), c), c, 805306368, 510);
            }
        }
        return Unit.INSTANCE;
    }
}
