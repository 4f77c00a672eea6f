/*
 * Builds an annotated copy of text in which each link key found gets the theme's primary colour,
 * an underline and a string annotation holding its value under one tag. A tap looks up annotations
 * at the tapped offset and passes the first value to the callback.
 */
package components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import motor.theme.AppThemeLocals

/**
 * Shows [text] with each key of [links] that it contains underlined; a tap on one of them passes
 * its value to [onLinkClick]. Taps elsewhere do nothing.
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: String,
    links: Map<String, String>,
    onLinkClick: (String) -> Unit,
) {
    val linkColor = AppThemeLocals.LocalAppColors.current.primary
    val annotated = buildAnnotatedString {
        append(text)
        links.forEach { (linkText, tag) ->
            val start = text.indexOf(linkText)
            if (start >= 0) {
                val end = start + linkText.length
                addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), start, end)
                // The annotation covers the same range as the style, so exactly the underlined
                // text responds to taps.
                addStringAnnotation(LINK_TAG, tag, start, end)
            }
        }
    }
    @Suppress("DEPRECATION")
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            annotated.getStringAnnotations(LINK_TAG, offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
        },
    )
}

/**
 * The same tag is used to add and to read annotations, so a tap matches only link annotations.
 */
private const val LINK_TAG = "link"
