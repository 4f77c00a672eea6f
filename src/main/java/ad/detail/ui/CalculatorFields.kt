/*
 * Supplies the pieces of the finance calculator's entry card: label, hint, clear icon, the
 * keyboard handlers, an amount formatter, and the open panel with its slider and term chips. They
 * hold no state of their own. The caller owns the MutableState holders (text, focus, error flags,
 * caption, slider position) and hands the same ones to each piece, which writes to them. A quote
 * is requested through the caller's range callbacks, with the entry passed as both min and max; a
 * typed entry is flagged manual and a slider entry is not.
 */
package ad.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.domain.models.PriceRange
import app.util.NumberFormatter
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.uikit.R as UikitR
import motor.theme.DetailTheme

/** The label of the entry field. */
@Composable
fun CalculatorFieldLabel() {
    Text(stringResource(R.string.calculator_card_field_label))
}

/** The range of entries the lender accepts, as the empty field's hint. */
@Composable
fun CalculatorFieldPlaceholder(limits: PriceRange) {
    // Both bounds go through toInt before formatting, so any fractional part is dropped from the
    // hint.
    Text(
        stringResource(
            R.string.calculator_card_caption_entry,
            NumberFormatter.format(limits.min.toInt()),
            NumberFormatter.format(limits.max.toInt()),
        )
    )
}

/** A cross that empties the field; shown while it holds text and nothing is loading. */
@Composable
fun CalculatorFieldTrailingIcon(
    isLoading: Boolean,
    isFocused: MutableState<Boolean>,
    inputText: MutableState<String>,
    isMinError: MutableState<Boolean>,
    isMaxError: MutableState<Boolean>,
    isCaptionVisible: MutableState<Boolean>,
) {
    if (!isLoading && inputText.value.isNotEmpty()) {
        Icon(
            painter = painterResource(UikitR.drawable.uikit_ic_close),
            contentDescription = null,
            modifier = Modifier.clickable {
                // Clearing resets both error flags and brings the caption back, matching what
                // onCalculatorInput sets when no digits remain, and it marks the field as focused.
                inputText.value = ""
                isMinError.value = false
                isMaxError.value = false
                isCaptionVisible.value = true
                isFocused.value = true
            },
        )
    }
}

/**
 * The keyboard's Done on the entry field: an entry within [limits] moves the slider and asks for
 * the quote with it (as both ends of the range, typed by hand); one outside only flags the error.
 */
fun onCalculatorDone(
    focusManager: FocusManager,
    limits: PriceRange,
    onRangeChanged: (min: Int, max: Int, manual: Boolean) -> Unit,
    inputText: MutableState<String>,
    isFocused: MutableState<Boolean>,
    isMinError: MutableState<Boolean>,
    isMaxError: MutableState<Boolean>,
    isCaptionVisible: MutableState<Boolean>,
    sliderPosition: MutableFloatState,
    isSliderActive: MutableState<Boolean>,
) {
    // Text that doesn't parse as an Int returns before any state changes.
    val entry = inputText.value.toIntOrNull() ?: return
    // Both flags are recomputed on each Done. With limits 1000..20000, an entry of 500 sets only
    // isMinError and returns, keeping focus and requesting no quote.
    isMinError.value = entry < limits.min
    isMaxError.value = entry > limits.max
    if (isMinError.value || isMaxError.value) return
    // For a valid entry, focus is cleared, the caption and slider-drag flags are reset, and the
    // slider jumps to the entry before the callback runs, so the thumb already shows the typed
    // value when the quote is asked for.
    focusManager.clearFocus()
    isFocused.value = false
    isCaptionVisible.value = false
    isSliderActive.value = false
    sliderPosition.floatValue = entry.toFloat()
    onRangeChanged(entry, entry, true)
}

/** A keystroke in the entry field: digits only; the limits are checked as the user types. */
fun onCalculatorInput(
    newText: String,
    limits: PriceRange,
    onTextChanged: (String) -> Unit,
    inputText: MutableState<String>,
    isFocused: MutableState<Boolean>,
    isMinError: MutableState<Boolean>,
    isMaxError: MutableState<Boolean>,
    isCaptionVisible: MutableState<Boolean>,
    isExpandedState: MutableState<Boolean>,
) {
    // Non-digits are dropped and at most seven digits are kept, so toIntOrNull below can't
    // overflow, since the largest entry is 9999999. For example, pasting "12.500 €" yields
    // "12500".
    val digits = newText.filter { it.isDigit() }.take(7)
    inputText.value = digits
    isFocused.value = true
    isExpandedState.value = true
    val entry = digits.toIntOrNull()
    // The error flags are set only for a parsed entry. With no digits, both are false and the
    // caption shows instead.
    isMinError.value = entry != null && entry < limits.min
    isMaxError.value = entry != null && entry > limits.max
    isCaptionVisible.value = entry == null
    // The caller receives the filtered digits, not the raw keystroke text.
    onTextChanged(digits)
}

/** Shows the typed amount with thousands separators and the euro sign. */
class AmountVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // The stored text stays as plain digits, and only the display gets separators and the
        // suffix. Text that doesn't parse is shown as a formatted zero.
        val formatted = NumberFormatter.format(text.text.toIntOrNull() ?: 0) + " €"
        val offsetMapping = object : OffsetMapping {
            // Every original offset maps to the end of the number, just before the two-character "
            // €" suffix, and every displayed offset maps back to the end of the digits, so the
            // cursor stays pinned at the end.
            override fun originalToTransformed(offset: Int): Int = formatted.length - 2
            override fun transformedToOriginal(offset: Int): Int = text.length
        }
        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}

/**
 * The open calculator: a slider for the entry within [limits] and the terms to choose from
 * ([suggestions], in months). Letting go of the slider asks for the quote; picking a term asks for
 * it with the current entry.
 */
@Composable
fun CalculatorExpandedContent(
    suggestions: ArrayList<Int>,
    isLoading: Boolean,
    onRangeChanged: (min: Int, max: Int, manual: Boolean) -> Unit,
    onSuggestionSelected: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onPresetSelected: (Int, Int) -> Unit,
    isAnimated: Boolean,
    onDebouncedRange: (Int, Int, Boolean) -> Unit,
    selectedItem: MutableState<String>,
    sliderPosition: MutableFloatState,
    inputText: MutableState<String>,
    errorMessage: MutableState<String?>,
    isSliderActive: MutableState<Boolean>,
    limits: PriceRange,
) {
    Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
        // The shown value is clamped into the limits, so an out-of-range typed entry parks the
        // thumb at one end. The slider is disabled while loading or when max isn't above min.
        // Dragging copies each value into the text as a whole number and clears the error message.
        // Only letting go calls onDebouncedRange, with manual false.
        Slider(
            value = sliderPosition.floatValue.coerceIn(limits.min, limits.max),
            onValueChange = {
                keyboardController?.hide()
                focusManager.clearFocus()
                isSliderActive.value = true
                sliderPosition.floatValue = it
                inputText.value = it.toInt().toString()
                errorMessage.value = null
            },
            onValueChangeFinished = {
                isSliderActive.value = false
                val entry = sliderPosition.floatValue.toInt()
                onDebouncedRange(entry, entry, false)
            },
            valueRange = limits.min..limits.max,
            enabled = !isLoading && limits.max > limits.min,
            colors = SliderDefaults.colors(
                thumbColor = DetailTheme.colorScheme.primary,
                activeTrackColor = DetailTheme.colorScheme.primary,
            ),
        )
        Text(
            text = stringResource(R.string.calculator_card_terms),
            color = DetailTheme.colorScheme.text,
            style = DetailTheme.typography.caption,
        )
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A chip counts as selected when selectedItem holds the term as a string, e.g. "48"
            // for 48 months.
            suggestions.forEach { term ->
                val selected = selectedItem.value == term.toString()
                Text(
                    text = stringResource(R.string.calculator_card_term_months, term),
                    modifier = Modifier
                        .background(
                            if (selected) DetailTheme.colorScheme.primary else DetailTheme.colorScheme.backgroundSecondary,
                            RoundedCornerShape(16.dp),
                        )
                        .clickable(enabled = !isLoading) {
                            // The term is reported first. A quote is then requested with the
                            // slider's current entry, truncated to whole units, and the new term.
                            // Chips ignore taps while loading.
                            onSuggestionSelected(term.toString())
                            onPresetSelected(sliderPosition.floatValue.toInt(), term)
                        }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) DetailTheme.colorScheme.onPrimary else DetailTheme.colorScheme.text,
                    style = DetailTheme.typography.body,
                )
            }
        }
    }
}
