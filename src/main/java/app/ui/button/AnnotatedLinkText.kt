package app.ui.button

import androidx.compose.ui.Modifier
import font.Weight
import foundation.ClickableTexts
import runtime.Composer
import text.AnnotatedString
import text.SpanStyle
import text.TextStyle
import textstyle.Decoration
import motor.theme.AppColors
import theme.ThemeLocals

/**
 * Shows fullText with each key of links styled as a bold, underlined link and annotated "URL" with
 * its value. A click on an annotated range passes that value to onLinkClick.
 */
fun AnnotatedLinkText(
    modifier: Modifier?,
    style: TextStyle,
    fullText: String,
    links: Map<String, String>,
    onLinkClick: (String) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restartGroup = composer.startRestartGroup(446457283)
    val modifierDefault = defaults and 1
    // Compose change-tracking bits, one group per parameter.
    var dirty: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else if ((changed and 6) == 0) {
        currentModifier = modifier
        dirty = (if (restartGroup.changed(modifier)) 4 else 2) or changed
    } else {
        currentModifier = modifier
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartGroup.changed(style)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartGroup.changed(fullText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartGroup.changedInstance(links)) 0x800 else 0x400)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartGroup.changedInstance(onLinkClick)) 0x4000 else 0x2000)
    }
    // The body is skipped only when no tracked parameter changed and the composer allows skipping.
    if ((dirty and 0x2493) == 0x2492 && restartGroup.getSkipping()) {
        restartGroup.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        restartGroup.startReplaceGroup(1956128409)
        val builder = AnnotatedString.Builder()
        builder.append(fullText)
        restartGroup.startReplaceGroup(1956129987)
        for (entry in links.entries) {
            // Only the first occurrence of each key gets the link style and annotation.
            val startIndex = fullText.indexOf(entry.key)
            val endIndex = entry.key.length + startIndex
            restartGroup.startReplaceGroup(-1932884888)
            val colors = restartGroup.consume(ThemeLocals.LocalAppColors) as AppColors
            restartGroup.end(false)
            builder.addStyle(
                SpanStyle(color = colors.link, fontWeight = Weight.bold, textDecoration = Decoration.underline),
                startIndex,
                endIndex
            )
            builder.annotations.add(AnnotatedString.Builder.MutableRange("URL", startIndex, endIndex, entry.value))
        }
        restartGroup.end(false)
        builder.addStyle(SpanStyle(), 0, fullText.length)
        val annotatedText = builder.toAnnotatedString()
        restartGroup.end(false)
        restartGroup.startReplaceGroup(1956153369)
        // Bits 0xe000 hold the onLinkClick state, and 0x4000 means it changed.
        val onLinkClickChanged = (dirty and 0xe000) == 0x4000
        val invalid = restartGroup.changed(annotatedText) or onLinkClickChanged
        var container = restartGroup.rememberedValue()
        // The click handler is rebuilt when the text or the callback changes. Otherwise the
        // remembered one is reused.
        if (invalid || container == Composer.Empty) {
            container = AdReportLinkAction(0, annotatedText, onLinkClick)
            restartGroup.updateRememberedValue(container)
        }
        val onTextClick = container as (Any?) -> Any
        restartGroup.end(false)
        // Shifting by 3 moves the modifier and style bits into the second and third parameter
        // slots of clickableText. Masking with 0x3f0 keeps only those slots.
        ClickableTexts.clickableText(annotatedText, currentModifier, style, false, 0, 0, null, onTextClick, restartGroup, (dirty shl 3) and 0x3f0)
    }
    val scope = restartGroup.endRestartGroup()
    if (scope != null) {
        // This registers the same arguments so the function can restart on its own during
        // recomposition.
        scope.updateScope = AnnotatedLinkTextRecompose(currentModifier, style, fullText, links, onLinkClick, changed, defaults)
    }
}
