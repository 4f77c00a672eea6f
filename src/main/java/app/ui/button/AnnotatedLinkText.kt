/*
 * Builds clickable text in which each key of links is styled as a bold underlined link and tagged
 * with its URL, and a click on a tagged span passes that URL to onLinkClick.
 */
package app.ui.button

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import motor.theme.AppThemeLocals

@Composable
fun AnnotatedLinkText(
    modifier: Modifier? = Modifier,
    style: TextStyle,
    fullText: String,
    links: Map<String, String>,
    onLinkClick: (String) -> Unit,
) {
    val colors = AppThemeLocals.colors.current
    val builder = AnnotatedString.Builder()
    builder.append(fullText)
    for (entry in links.entries) {
        // Only the first occurrence of each key is linked.
        val startIndex = fullText.indexOf(entry.key)
        val endIndex = entry.key.length + startIndex
        builder.addStyle(
            SpanStyle(color = colors.primary, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline),
            startIndex,
            endIndex
        )
        // The tag must match the "URL" lookup in the click handler below.
        builder.addStringAnnotation("URL", entry.value, startIndex, endIndex)
    }
    val annotatedText = builder.toAnnotatedString()
    // Keyed on the text and the callback, so the click handler is rebuilt only when either of them
    // changes.
    val onTextClick = remember(annotatedText, onLinkClick) {
        { offset: Int ->
            annotatedText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
            Unit
        }
    }
    // A null modifier falls back to the plain Modifier.
    ClickableText(annotatedText, modifier ?: Modifier, style, onClick = onTextClick)
}
