/*
 * Draws the captured text with the theme's body text style, reading the typography from
 * AppThemeLocals.LocalTypography on the composer, unless the changed bits and composer state allow
 * skipping.
 */
package app.ui.button;

import material.TextComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import motor.theme.AppThemeLocals;
import motor.theme.AppTypography;

import runtime.Composer;

import text.TextStyle;

public final class LabelComposableUpdater implements Function2 {
    public final String text;

    public LabelComposableUpdater(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String label;
        // Runs unless the low two bits of changed equal 2 and the composer reports skipping; for
        // changed 2 with skipping on, the whole body is skipped.
        if ((((Number) changed).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            ((Composer) composer).startReplaceGroup(586461865);
            AppTypography typography = (AppTypography) ((Composer) composer).consume(AppThemeLocals.LocalTypography);
            ((Composer) composer).endReplaceGroup();
            TextStyle style = typography.body();
            label = this.text;
            TextComponent.Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, (Composer) composer, 0, 0, 65534);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
