/*
 * Packs the arguments of one of two composable calls into a Function2 so the runtime can call it
 * later with a composer. invoke unpacks the composer, and content casts the stored arguments back
 * to the parameter types of the chosen call. Variant 0 renders FilterPickerContent.Content with a
 * list of options and two callbacks. Any other variant renders AlertsContent.Content with five
 * Function0 callbacks.
 */
package adlist.ui;

import Y.Y1_2;

import app.alerts.content.AlertsContent;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final int variant;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Function arg5;
    public final Function arg6;
    /**
     * Flags captured at construction. The int given to invoke is converted but not used for
     * forwarding; only this value is.
     */
    public final int changed;

    public ComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Function function, Function function2, int i, int i2) {
        this.variant = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
        this.arg5 = function;
        this.arg6 = function2;
        this.changed = i;
    }

    public final void content(d0.m_2 composer, int flags) {
        switch (this.variant) {
            case 0: {
                // Setting bit 0 before Sn.b_2.d makes, e.g., changed 4 become 5, while 5 stays 5.
                // The same step is repeated in the other branch.
                int updatedChanged = Sn.b_2.d(this.changed | 1);
                ArrayList options = (ArrayList) this.arg4;
                Function1 function1 = (Function1) this.arg5;
                Function2 function2 = (Function2) this.arg6;
                FilterPickerContent.Content((androidx.compose.ui.g_2) this.arg1, (M.D_2) this.arg2, (String) this.arg3, options, function1, function2, composer, updatedChanged);
                return;
            }
            default: {
                int updatedChanged = Sn.b_2.d(this.changed | 1);
                Y1_2 y1_2 = (Y1_2) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                Function0 function02 = (Function0) this.arg3;
                Function0 function03 = (Function0) this.arg4;
                Function0 function04 = (Function0) this.arg5;
                Function0 function05 = (Function0) this.arg6;
                AlertsContent.Content(y1_2, function0, function02, function03, function04, function05, composer, updatedChanged);
                return;
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Both branches do the same thing, because the variant is checked again inside
                // content.
                content((d0.m_2) obj, ((Integer) obj2).intValue());
                return Unit.INSTANCE;
            default:
                content((d0.m_2) obj, ((Integer) obj2).intValue());
                return Unit.INSTANCE;
        }
    }


}
