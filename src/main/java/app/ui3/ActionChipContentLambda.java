/*
 * Draws one action chip. It sizes the given modifier to the button size's height, builds colors
 * from the solid style's four colors, and takes the button shape from the theme's shapes. It then
 * hands onClick and a label built from ActionChipLabelLambda to Y.O_2.a. The title, onDismiss and
 * number reach only the label, not the outer call.
 */
package app.ui3;

import androidx.compose.ui.Modifier;

import app.ui.button.ButtonComposables;
import app.ui.button.ButtonSize;

import motor.theme.AppShapes;
import motor.theme.AppThemeLocals;

import L.n0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionChipContentLambda implements Function2 {

    public final ButtonSize layoutParams;

    public final ButtonComposables.SolidStyle item;

    public final Function0<Unit> onDismiss;
    public final String title;
    public final Modifier modifier;
    public final Function0<Unit> onClick;
    public final int number;

    public ActionChipContentLambda(Modifier modifier, ButtonComposables.SolidStyle item, Function0<Unit> onClick, ButtonSize layoutParams, String title, Function0<Unit> onDismiss, int number) {
        this.modifier = modifier;
        this.item = item;
        this.onClick = onClick;
        this.layoutParams = layoutParams;
        this.title = title;
        this.onDismiss = onDismiss;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        // When the low two bits of the changed value are 2 and composer.i() is true, composer.E()
        // runs and nothing else is built; for example changed 6 gives 6 & 3 = 2 and can skip,
        // while 3 always draws.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            Modifier sizedModifier = androidx.compose.foundation.layout.g_2.e(this.modifier, this.layoutParams.height);
            n0_2 defaultPadding = Y.I_2.a;
            ButtonComposables.SolidStyle solidStyle = this.item;
            long disabledBackgroundColor = solidStyle.disabledBackgroundColor;
            long disabledContentColor = solidStyle.disabledContentColor;
            Y.e0_2 colors = Y.I_2.a(solidStyle.backgroundColor, solidStyle.contentColor, disabledBackgroundColor, disabledContentColor, composer, 0, 0);
            n0_2 contentPadding = Y.I_2.a;
            // The shapes lookup is bracketed by composer.L with this key and composer.F; keep the
            // pair together if this read moves.
            composer.L(1230508262);
            AppShapes shapes = (AppShapes) composer.s(AppThemeLocals.LocalShapes);
            composer.F();
            S.g_2 shape = shapes.buttonShape;
            l0.a_2 label = l0.c_2.c(598216212, new ActionChipLabelLambda(this.layoutParams, this.title, this.onDismiss, this.number), composer);
            Y.O_2.a(this.onClick, sizedModifier, false, null, null, shape, null, colors, contentPadding, label, composer, 805306368, 92);
        }
        return Unit.INSTANCE;
    }
}
