/*
 * Captures the complete argument list of PlateTextField.Field, namely strings, callbacks, four
 * slot lambdas, styling, keyboard settings, line limits, colors and four paddings, and replays it
 * on the Composer passed to invoke. Three changed-flag words and one default word travel with it;
 * only the first word gets its lowest bit set, the other two go through updateChangedFlags as
 * stored, and the default word is untouched.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import runtime.Composer;

import input.KeyboardConfig;

import colors.FieldColors;

import foundation.VisualTransform;
import foundation.TextStyleSpec;

import graphics.FieldStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class FullComposableUpdater implements Function2 {
    /**
     * title, placeholder and hint are all Strings, so a reordering among them compiles and
     * silently shifts text into the wrong slot.
     */
    public final String title;
    public final Function1 onValueChange;
    public final g_2 modifier;
    /**
     * Four booleans, isEnabled, isReadOnly, singleLine and hasFocus, are spread through the call;
     * their positions must follow Field's signature.
     */
    public final boolean isEnabled;
    public final boolean isReadOnly;
    /**
     * The four Function2 slots are forwarded in the order leading, trailing, supporting, prefix.
     */
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    public final Function2 prefixContent;
    public final String placeholder;
    public final String hint;
    public final FieldStyle textStyle;
    public final KeyboardConfig keyboardOptions;
    public final TextStyleSpec keyboardActions;
    public final VisualTransform visualTransformation;
    /**
     * maxLines and minLines are both ints and are separated in the call by singleLine and
     * hasFocus.
     */
    public final int maxLines;
    public final boolean singleLine;
    public final boolean hasFocus;
    public final int minLines;
    public final FieldColors colors;
    /**
     * Paddings go out as start, top, end, bottom.
     */
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    public FullComposableUpdater(String title, Function1 onValueChange, g_2 modifier, boolean isEnabled, boolean isReadOnly, Function2 leadingContent, Function2 trailingContent, Function2 supportingContent, Function2 prefixContent, String placeholder, String hint, FieldStyle textStyle, KeyboardConfig keyboardOptions, TextStyleSpec keyboardActions, VisualTransform visualTransformation, int maxLines, boolean singleLine, boolean hasFocus, int minLines, FieldColors colors, float paddingStart, float paddingTop, float paddingEnd, float paddingBottom, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        this.title = title;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isReadOnly = isReadOnly;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.prefixContent = prefixContent;
        this.placeholder = placeholder;
        this.hint = hint;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.hasFocus = hasFocus;
        this.minLines = minLines;
        this.colors = colors;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Example: stored flags 0, 8 and 16 reach Field as updateChangedFlags(1),
        // updateChangedFlags(8) and updateChangedFlags(16).
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = ChangedFlags.updateChangedFlags(this.changedFlags2);
        int updatedFlags3 = ChangedFlags.updateChangedFlags(this.changedFlags3);
        float bottom = this.paddingBottom;
        int defaults = this.defaultFlags;
        // Argument order here is the only thing tying each field to its parameter; many neighbours
        // share a type, so keep it in step with Field.
        PlateTextField.Field(this.title, this.onValueChange, this.modifier, this.isEnabled, this.isReadOnly, this.leadingContent, this.trailingContent, this.supportingContent, this.prefixContent, this.placeholder, this.hint, this.textStyle, this.keyboardOptions, this.keyboardActions, this.visualTransformation, this.maxLines, this.singleLine, this.hasFocus, this.minLines, this.colors, this.paddingStart, this.paddingTop, this.paddingEnd, bottom, (Composer) composer, updatedFlags, updatedFlags2, updatedFlags3, defaults);
        return Unit.INSTANCE;
    }
}
