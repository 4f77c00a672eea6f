/*
 * Keeps the arguments of one InfoCardKt.InfoCard call and replays it when invoked with a Composer
 * and a non-null Integer whose value is not read. Text, styles, interaction source and line limits
 * reach InfoCard exactly as captured. Only the changed mask is altered, by setting bit 0 and
 * running updateChangedFlags.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import interaction.MutableInteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import typography.TextStyle;

public final class ComposeOutlinedFieldWrapper implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final TextStyle textStyle;
    public final TextStyle secondaryTextStyle;
    public final MutableInteractionSource interactionSource;
    public final String title;
    public final String description;
    /**
     * Passed before enabled and minLines; keep that order in step with InfoCard's parameters.
     */
    public final int maxLines;
    public final boolean enabled;
    public final int minLines;
    public final int changed;
    public final int defaults;

    public ComposeOutlinedFieldWrapper(Modifier modifier, String text, TextStyle textStyle, TextStyle secondaryTextStyle, MutableInteractionSource interactionSource, String title, String description, int maxLines, boolean enabled, int minLines, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.textStyle = textStyle;
        this.secondaryTextStyle = secondaryTextStyle;
        this.interactionSource = interactionSource;
        this.title = title;
        this.description = description;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.minLines = minLines;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 4 becomes 5 before updateChangedFlags.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        int minLines = this.minLines;
        int defaults = this.defaults;
        // The defaults mask follows the flags at the end and is forwarded unchanged.
        InfoCardKt.InfoCard(this.modifier, this.text, this.textStyle, this.secondaryTextStyle, this.interactionSource, this.title, this.description, this.maxLines, this.enabled, minLines, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
