/*
 * Renders a calculator card as a Compose column: a title row with a brand image, three
 * icon-and-text description rows, an amount field, an optional range caption and an animated
 * section. The caller owns every piece of mutable state and passes it in as MutableState holders,
 * such as input text, focus, min/max error flags, caption visibility, slider position, error
 * message and selected item. The text-change and Done handlers and the animated section all work
 * on these same holders. Each composition derives the field's error message from the error flags
 * and writes it back into errorMessage. While loading, a translucent spinner panel follows the
 * column, and when isCollapsed is false a gradient footer with a link calls onExpandClick.
 */
package ad.detail.ui

import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.uikit.R as UikitR
import app.ui.button.PlateTextField
import app.util.NumberFormatter
import loading.loadingIndicator
import app.domain.models.PriceRange
import resources.annotatedStringResource
import resources.formattedAnnotatedStringResource
import motor.theme.DetailTheme

/**
 * Contenido de la tarjeta de la calculadora: cabecera, descripciones, campo de importe con su
 * validación, contenido desplegable, capa de carga y pie para desplegar la tarjeta.
 */
@Composable
fun CalculatorCardContent(
    isLoading: Boolean,
    isCollapsed: Boolean,
    focusManager: FocusManager,
    limits: PriceRange,
    onRangeChanged: (min: Int, max: Int, manual: Boolean) -> Unit,
    onTextChanged: (String) -> Unit,
    inputText: MutableState<String>,
    isFocused: MutableState<Boolean>,
    isMinError: MutableState<Boolean>,
    isMaxError: MutableState<Boolean>,
    isCaptionVisible: MutableState<Boolean>,
    sliderPosition: MutableFloatState,
    isSliderActive: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    isExpandedState: MutableState<Boolean>,
    suggestions: ArrayList<Int>,
    onSuggestionSelected: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    onPresetSelected: (Int, Int) -> Unit,
    isAnimated: Boolean,
    onDebouncedRange: (Int, Int, Boolean) -> Unit,
    selectedItem: MutableState<String>,
    onExpandClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title gets weight(1f), so it takes all width left over after the fixed-size image
        // and wraps instead of pushing the image off the row.
        Row(
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            Text(
                text = annotatedStringResource(R.string.calculator_card_title),
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                color = DetailTheme.colorScheme.text,
                textAlign = TextAlign.Left,
                style = DetailTheme.typography.title
            )
            // Padding comes after width in the chain, so it is taken out of the 89dp box: the
            // drawn image gets 81dp by 24dp.
            Image(
                painter = painterResource(R.drawable.ic_santander_consumer),
                contentDescription = "Finora",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(24.dp)
                    .width(89.dp)
                    .padding(start = 8.dp)
            )
        }

        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Aligning the icon to Top overrides the row's CenterVertically, so the icon stays
            // level with the first line when the text wraps. The next two rows follow the same
            // pattern.
            Image(
                painter = painterResource(R.drawable.ic_calculator),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp).align(Alignment.Top)
            )
            Text(
                text = annotatedStringResource(R.string.calculator_card_desc_1),
                color = DetailTheme.colorScheme.text,
                textAlign = TextAlign.Left,
                style = DetailTheme.typography.body,
            )
        }
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo_scf),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp).align(Alignment.Top)
            )
            Text(
                text = annotatedStringResource(R.string.calculator_card_desc_2),
                color = DetailTheme.colorScheme.text,
                textAlign = TextAlign.Left,
                style = DetailTheme.typography.body,
            )
        }
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_email_scf),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp).align(Alignment.Top)
            )
            // Only this last description carries the 24dp bottom padding, which separates the
            // description block from the amount field.
            Text(
                text = annotatedStringResource(R.string.calculator_card_desc_3),
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
                color = DetailTheme.colorScheme.text,
                textAlign = TextAlign.Left,
                style = DetailTheme.typography.body,
            )
        }

        val modifier = Modifier.fillMaxWidth()

        // Sin texto no se aplica formato al importe
        val visualTransformation =
            if (inputText.value.isEmpty()) VisualTransformation.None else AmountVisualTransformation()

        // Shows a numeric keyboard, and its Done key fires onDoneAction through the
        // KeyboardActions below.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)

        // The lambda is rebuilt only when focusManager, limits or onRangeChanged change. The state
        // holders are not keys, and they are passed as objects, so the callback works with
        // whatever they contain when Done is pressed.
        val onDoneAction: KeyboardActionScope.() -> Unit = remember(focusManager, limits, onRangeChanged) {
            {
                onCalculatorDone(
                    focusManager,
                    limits,
                    onRangeChanged,
                    inputText,
                    isFocused,
                    isMinError,
                    isMaxError,
                    isCaptionVisible,
                    sliderPosition,
                    isSliderActive
                )
            }
        }

        // Wraps every edit in onCalculatorInput, keyed only on limits and onTextChanged. The
        // holders it receives include isExpandedState, which the Done handler does not get.
        val onTextChangedLocal: (String) -> Unit = remember(limits, onTextChanged) {
            { newText ->
                onCalculatorInput(
                    newText,
                    limits,
                    onTextChanged,
                    inputText,
                    isFocused,
                    isMinError,
                    isMaxError,
                    isCaptionVisible,
                    isExpandedState
                )
            }
        }

        // The field is disabled while loading and read-only whenever isCollapsed is false, so
        // typing is possible only while the animated section is visible. The trailing icon gets
        // the loading flag, focus, text and error holders to pick its content.
        PlateTextField(
            value = inputText.value,
            onValueChange = onTextChangedLocal,
            modifier = modifier,
            enabled = !isLoading,
            readOnly = !isCollapsed,
            label = { CalculatorFieldLabel() },
            placeholder = { CalculatorFieldPlaceholder(limits) },
            trailingIcon = {
                CalculatorFieldTrailingIcon(isLoading, isFocused, inputText, isMinError, isMaxError, isCaptionVisible)
            },
            errorMessage = errorMessage.value,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(onDone = onDoneAction)
        )
        // The min check comes first, so if both flags are set only the minimum message is
        // produced. .text keeps the plain string and drops annotation styling, because
        // errorMessage holds a String?. Each limit is converted with toInt before NumberFormatter
        // formats it.
        val errorText = when {
            isMinError.value -> formattedAnnotatedStringResource(
                R.string.calculator_card_text_error_min,
                NumberFormatter.format(limits.min.toInt())
            ).text
            isMaxError.value -> formattedAnnotatedStringResource(
                R.string.calculator_card_text_error_max,
                NumberFormatter.format(limits.max.toInt())
            ).text
            else -> null
        }
        // The write happens on every composition and clears the message to null when neither flag
        // is set. PlateTextField already read errorMessage earlier in this same pass, so a changed
        // message reaches the field on the next recomposition.
        errorMessage.value = errorText

        // The caption shows the allowed range, with both limits converted with toInt and then
        // formatted, and appears only when the caption flag is set.
        if (isCaptionVisible.value) {
            Text(
                text = stringResource(
                    R.string.calculator_card_caption_entry,
                    NumberFormatter.format(limits.min.toInt()),
                    NumberFormatter.format(limits.max.toInt())
                ),
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = DetailTheme.colorScheme.text,
                textAlign = TextAlign.Left,
                style = DetailTheme.typography.caption
            )
        }

        // This section is shown while isCollapsed is true. It grows downward from the top with a
        // fade-in over 300 ms, and shrinks back toward the top with a fade-out over 300 ms.
        androidx.compose.animation.AnimatedVisibility(
            visible = isCollapsed,
            enter = expandVertically(animationSpec = tween(300), expandFrom = Alignment.Top) +
                fadeIn(animationSpec = tween(300)),
            exit = shrinkVertically(animationSpec = tween(300), shrinkTowards = Alignment.Top) +
                fadeOut(animationSpec = tween(300))
        ) {
            // It receives the same inputText, sliderPosition, isSliderActive, errorMessage and
            // selectedItem holders as the field above. Changes made through suggestions, presets
            // or the slider therefore act on the state the field displays.
            CalculatorExpandedContent(
                suggestions,
                isLoading,
                onRangeChanged,
                onSuggestionSelected,
                keyboardController,
                focusManager,
                onPresetSelected,
                isAnimated,
                onDebouncedRange,
                selectedItem,
                sliderPosition,
                inputText,
                errorMessage,
                isSliderActive,
                limits
            )
        }
    }

    // The loading panel is a fixed 700dp tall with a half-transparent white background. It is
    // emitted after the main column into the caller's layout, not inside it.
    if (isLoading) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(700.dp)
                .background(Color.White.copy(alpha = 0.5f), RectangleShape)
        ) {
            // The indicator is sized 36 and fills the panel, so it is drawn centred in the space
            // given.
            loadingIndicator(
                size = 36,
                modifier = Modifier.fillMaxSize().align(Alignment.CenterHorizontally)
            )
        }
    }

    // This footer shows exactly when the animated section above is hidden, because the two use
    // opposite values of isCollapsed.
    if (!isCollapsed) {
        // Gradient offsets are in pixels, with white at y=900 fading to transparent at y=0, so the
        // footer turns whiter toward its bottom. At a density of 2.5, the 380dp height is 950px,
        // so full white is reached 50px above the bottom edge.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(380.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color.White, Color.Transparent),
                        start = Offset(0f, 900f),
                        end = Offset(0f, 0f)
                    )
                )
        ) {
            // Bottom alignment in a full-height row pushes the link and arrow to the lower, most
            // opaque part of the gradient.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // Only the text carries the click handler; tapping the arrow icon does nothing.
                Text(
                    text = annotatedStringResource(R.string.calculator_card_text_expanded),
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(end = 8.dp, bottom = 4.dp)
                        .clickable { onExpandClick() },
                    color = DetailTheme.colorScheme.primary,
                    textAlign = TextAlign.Start,
                    style = DetailTheme.typography.link
                )
                // The arrow has a null contentDescription, so accessibility services skip it and
                // the link text alone describes the action.
                Icon(
                    painter = painterResource(UikitR.drawable.uikit_ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Bottom)
                )
            }
        }
    }
}
