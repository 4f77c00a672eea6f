/*
 * Keeps the arguments of one ModifierText call and repeats that call in invoke with the given
 * Composer.
 */
package app.ui.checkout;

import androidx.compose.ui.Modifier;

import d0.Composer;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierTextParams implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final String text;

    public ModifierTextParams(int changed, String text, Modifier modifier) {
        this.changed = changed;
        this.modifier = modifier;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ModifierText takes the flags first and the text last, unlike this constructor's order of
        // changed, text, modifier. The flags are sent with the lowest bit set.
        ModifierTextKt.ModifierText(ChangedFlags.update(this.changed | 1), this.modifier, composer, this.text);
        return Unit.INSTANCE;
    }
}
