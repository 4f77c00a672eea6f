/*
 * Holds every argument of one TextFieldKt.AppTextField call, from value and change callback
 * through icon content, style, colors and line limits. It replays that call when invoked with a
 * Composer and a non-null Integer whose value is not read. Replays always use the captured values,
 * so a new instance is needed for new arguments. Three masks travel with it: two changed masks and
 * one defaults mask.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import input.IconContent;

import keyboard.KeyboardOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import textfield.TextFieldColors;
import textfield.TextStyleSpec;

public final class ComposeTextFieldWrapper implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean isError;
    public final Function2 label;
    public final String placeholder;
    public final String helperText;
    public final IconContent iconContent;
    public final TextStyleSpec textStyle;
    public final TextFieldColors colors;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final KeyboardOptions keyboardOptions;
    /**
     * First changed mask; bit 0 is set on replay.
     */
    public final int changed;
    /**
     * Second changed mask, which only runs through updateChangedFlags.
     */
    public final int changed1;
    /**
     * Default-argument mask, forwarded as stored.
     */
    public final int defaults;

    public ComposeTextFieldWrapper(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean isError, Function2 label, String placeholder, String helperText, IconContent iconContent, TextStyleSpec textStyle, TextFieldColors colors, int maxLines, boolean singleLine, int minLines, KeyboardOptions keyboardOptions, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.isError = isError;
        this.label = label;
        this.placeholder = placeholder;
        this.helperText = helperText;
        this.iconContent = iconContent;
        this.textStyle = textStyle;
        this.colors = colors;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.keyboardOptions = keyboardOptions;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 0 becomes 1, and 1 stays 1.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        int changedFlags1 = ChangedFlags.updateChangedFlags(this.changed1);
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        int defaults = this.defaults;
        // minLines sits between singleLine and keyboardOptions. Both line counts are ints, so
        // swapping them would compile but pass each value to the other parameter.
        TextFieldKt.AppTextField(this.value, this.onValueChange, this.modifier, this.enabled, this.isError, this.label, this.placeholder, this.helperText, this.iconContent, this.textStyle, this.colors, this.maxLines, this.singleLine, this.minLines, keyboardOptions, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
