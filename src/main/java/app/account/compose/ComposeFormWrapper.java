/*
 * Holds every argument of one TextFieldView.FormField call and replays it when invoked with a
 * Composer and an Integer, which makes it usable as the restart block for that call. The Integer
 * must be non-null, but its value is not read; the flags passed on come from the captured masks
 * instead. Nothing is recomputed, so a replay always renders with the values seen at construction.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import keyboard.KeyboardOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import textfield.TextFieldColors;
import textfield.TextStyleSpec;

public final class ComposeFormWrapper implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean isError;
    public final Function2 label;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final String placeholder;
    public final String helperText;
    public final TextStyleSpec textStyle;
    public final TextFieldColors colors;
    public final int maxLines;
    public final boolean singleLine;
    public final KeyboardOptions keyboardOptions;
    /**
     * Flag mask for the first block of FormField parameters; bit 0 is set on replay.
     */
    public final int changed;
    /**
     * Flag mask for the remaining parameters, passed on without the added bit.
     */
    public final int changed1;
    /**
     * Default-argument mask, forwarded as stored.
     */
    public final int defaults;

    public ComposeFormWrapper(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean isError, Function2 label, Function2 leadingIcon, Function2 trailingIcon, String placeholder, String helperText, TextStyleSpec textStyle, TextFieldColors colors, int maxLines, boolean singleLine, KeyboardOptions keyboardOptions, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.isError = isError;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.helperText = helperText;
        this.textStyle = textStyle;
        this.colors = colors;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.keyboardOptions = keyboardOptions;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 0 becomes 1 before updateChangedFlags.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        int changedFlags1 = ChangedFlags.updateChangedFlags(this.changed1);
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        int defaults = this.defaults;
        // Arguments follow FormField's parameter order; moving one shifts every later value into
        // the wrong parameter. The three masks must stay last, after the composer.
        TextFieldView.FormField(this.value, this.onValueChange, this.modifier, this.enabled, this.isError, this.label, this.leadingIcon, this.trailingIcon, this.placeholder, this.helperText, this.textStyle, this.colors, this.maxLines, this.singleLine, keyboardOptions, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
