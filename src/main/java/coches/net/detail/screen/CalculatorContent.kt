/*
 * Draws an ad's financing calculator from the quote in a CalculatorResponse by wiring the shared
 * calculator card to the screen. The card holds its input, slider and error state in remembered
 * values. Changes to entry or term call screen.requestQuote, and the new response that comes back
 * redraws the card. The detailed quote breakdown appears only when the screen marks the calculator
 * as expanded.
 */
package coches.net.detail.screen

import ad.detail.ui.CalculatorCardContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.domain.models.PriceRange
import app.util.NumberFormatter
import coches.net.adDetail.model.dto.detail.TermsDTO
import com.fenlelia.motor.features.addetail.R
import models.CalculatorResponse
import motor.theme.DetailTheme

/** The terms, in months, a quote can be asked for. */
private val TERMS = listOf(24, 36, 48, 60, 72, 84, 96, 120)

/**
 * The calculator of [screen] for [calculatorResponse]: the card to choose entry and term, and the
 * quote it gives. A new entry or term asks the screen for a new quote.
 */
@Composable
fun CalculatorContent(screen: CalculatorScreen, calculatorResponse: CalculatorResponse, adPosition: Int) {
    // With no quote details, nothing is drawn.
    val quote = calculatorResponse.details ?: return
    // The upper limit never drops below the minimum: minEntry 3000 with maxEntry 2000 gives 3000
    // to 3000.
    val limits = PriceRange(quote.minEntry, maxOf(quote.minEntry, quote.maxEntry))
    // Kept across new quotes, unlike the slider and term below, which are keyed on quote and reset
    // to its values. An entry of 4999.9 shows as "4999".
    val inputText = remember { mutableStateOf(quote.entry.toInt().toString()) }
    val isFocused = remember { mutableStateOf(false) }
    val isMinError = remember { mutableStateOf(false) }
    val isMaxError = remember { mutableStateOf(false) }
    val isCaptionVisible = remember { mutableStateOf(false) }
    val sliderPosition = remember(quote) { mutableFloatStateOf(quote.entry) }
    val isSliderActive = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isExpandedState = remember { mutableStateOf(screen.expandedCalculator) }
    val selectedTerm = remember(quote) { mutableStateOf(quote.terms.toString()) }
    // The fixed terms plus the quote's own, each once and in order. A 30-month quote gives 24, 30,
    // 36 and so on up to 120, while a 48-month one adds nothing.
    val suggestions = remember(quote) { ArrayList((TERMS + quote.terms).distinct().sorted()) }
    // Only the entry from the card is used. The term is the selected one if it parses, otherwise
    // the quote's own.
    val requestQuote: (Int, Int, Boolean) -> Unit = { entry, _, _ ->
        screen.requestQuote(entry, selectedTerm.value.toIntOrNull() ?: quote.terms)
    }
    Column(Modifier.fillMaxWidth()) {
        // Slider moves and debounced range changes both go through requestQuote, while a preset
        // sends its own entry and term. The card animates only for an ad position above 0.
        CalculatorCardContent(
            isLoading = screen.requestLoading,
            isCollapsed = screen.expandedCalculator,
            focusManager = LocalFocusManager.current,
            limits = limits,
            onRangeChanged = requestQuote,
            onTextChanged = {},
            inputText = inputText,
            isFocused = isFocused,
            isMinError = isMinError,
            isMaxError = isMaxError,
            isCaptionVisible = isCaptionVisible,
            sliderPosition = sliderPosition,
            isSliderActive = isSliderActive,
            errorMessage = errorMessage,
            isExpandedState = isExpandedState,
            suggestions = suggestions,
            onSuggestionSelected = { selectedTerm.value = it },
            keyboardController = LocalSoftwareKeyboardController.current,
            onPresetSelected = { entry, term -> screen.requestQuote(entry, term) },
            isAnimated = adPosition > 0,
            onDebouncedRange = requestQuote,
            selectedItem = selectedTerm,
            onExpandClick = { screen.expandCalculator() },
        )
        // The breakdown follows screen.expandedCalculator, not the card's own expanded state.
        if (screen.expandedCalculator) {
            CalculatorQuote(quote)
        }
    }
}

/** The monthly fee of [quote] with its term, entry, interest rates and total. */
@Composable
private fun CalculatorQuote(quote: TermsDTO) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The fee is cut to whole units before formatting, so 245.9 shows as 245.
        Text(
            text = stringResource(R.string.calculator_quote_fee, NumberFormatter.format(quote.fee.toInt())),
            color = DetailTheme.colorScheme.text,
            style = DetailTheme.typography.title,
        )
        QuoteRow(stringResource(R.string.calculator_quote_terms), stringResource(R.string.calculator_card_term_months, quote.terms))
        QuoteRow(stringResource(R.string.calculator_quote_entry), NumberFormatter.formatPrice(quote.entry.toInt()))
        QuoteRow(stringResource(R.string.calculator_quote_amount), NumberFormatter.formatPrice(quote.totalLoanAmount.toInt()))
        // Both rates go into one string, TIN first and then TAE.
        QuoteRow(stringResource(R.string.calculator_quote_rates), stringResource(R.string.calculator_quote_rates_value, quote.tin, quote.tae))
        QuoteRow(stringResource(R.string.calculator_quote_total), NumberFormatter.formatPrice(quote.totalAmountDue.toInt()))
    }
}

@Composable
private fun QuoteRow(label: String, value: String) {
    // The label takes all the width left, which pushes the value to the right edge.
    Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
        Text(label, Modifier.weight(1f), color = DetailTheme.colorScheme.textSecondary, style = DetailTheme.typography.body)
        Text(value, color = DetailTheme.colorScheme.text, style = DetailTheme.typography.body)
    }
}
