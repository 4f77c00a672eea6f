/*
 * Turns prices and string resources into Compose AnnotatedString values. The resource helpers copy
 * the characters of styled text and convert the bold, italic, underline and color spans they find
 * into style ranges through one shared mapping. The formatted variant passes through HTML so that
 * styled and plain arguments can be inserted into a styled template.
 */
package app.ui.compose2

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import java.text.DecimalFormat

/**
 * Formats with grouping and two decimals, then adds the euro sign and a smaller per-month suffix;
 * for example, 1234.5 with the asterisk gives 1,234.50 € followed by /mes* at 0.6 em, with
 * separators taken from the default locale.
 */
internal fun priceText(price: Float, showAsterisk: Boolean): AnnotatedString {
    val priceText =
        DecimalFormat("#,###,##0.00").format(price)

    return buildAnnotatedString {
        append(priceText)
        append(" €")
        withStyle(style = SpanStyle(fontSize = 0.6.em)) {
            append("/mes")
            if (showAsterisk) append("*")
        }
    }
}

/**
 * String resource with HTML style tag support and format arguments.
 */
@Composable
fun htmlStringResource(
    @StringRes id: Int,
    vararg formatArgs: Any
): AnnotatedString {
    val resources = LocalContext.current.resources
    return remember(id, formatArgs) {
        // Styled arguments become HTML so their spans survive formatting, and plain text is
        // escaped so characters such as < stay literal; anything else, such as a number, goes to
        // String.format unchanged.
        val newArgs = formatArgs.map { context ->
            if (context is Spanned) {
                val htmlText = Html.toHtml(context, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                // Strips the paragraph wrapper that toHtml adds; substringAfter returns the whole
                // text if the opening tag is absent, and removeSuffix changes nothing if the end
                // tag is absent.
                htmlText.substringAfter("<p dir=\"ltr\">").removeSuffix("</p>")
            } else if (context is CharSequence) {
                Html.escapeHtml(context)
            } else {
                context
            }
        }.toTypedArray()

        // The resource is converted to HTML the same way, so its own styling and the arguments
        // share one markup string before formatting.
        val htmlResource = SpannedString(resources.getText(id))
        val htmlText = Html.toHtml(htmlResource, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
            .substringAfter("<p dir=\"ltr\">")
            .removeSuffix("</p>")
        val formattedHtml = String.format(htmlText, *newArgs)
        // Parsing back yields one Spanned whose span offsets match its toString, so they can be
        // copied directly as style ranges.
        val spanned = Html.fromHtml(formattedHtml, Html.FROM_HTML_MODE_LEGACY)
        spanned?.let {
            buildAnnotatedString {
                append(it.toString())
                // Spans without a mapping, such as links, are dropped, and their text stays
                // unstyled.
                val spans = it.getSpans(0, it.length, Any::class.java)
                spans.forEach { span ->
                    val spanStyle = span.toSpanStyle()
                    if (spanStyle != null) {
                        addStyle(spanStyle, spanned.getSpanStart(span), spanned.getSpanEnd(span))
                    }
                }
            }
        } ?: AnnotatedString(spanned.toString())
    }
}

/**
 * String resource with HTML style tag support
 */
@Composable
fun htmlTextResource(@StringRes id: Int): AnnotatedString {
    val resources = LocalContext.current.resources
    // getText keeps the styling from tags in the resource; a resource without markup has no spans
    // and comes back as plain text.
    val htmlResource = resources.getText(id)
    // Keyed on the text read in this composition, so a different text builds a fresh string.
    return remember(htmlResource) {
        buildAnnotatedString {
            append(htmlResource.toString())
            if (htmlResource is Spanned) {
                val spans = htmlResource.getSpans(0, htmlResource.length, Any::class.java)
                spans.forEach { span ->
                    val spanStyle = span.toSpanStyle()
                    if (spanStyle != null) {
                        addStyle(
                            spanStyle,
                            htmlResource.getSpanStart(span),
                            htmlResource.getSpanEnd(span)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps one platform span to a Compose style, or returns null for unsupported spans so that callers
 * skip them.
 */
private fun Any.toSpanStyle(): SpanStyle? {
    return when (this) {
        is StyleSpan -> {
            // Only the bold, italic and bold-italic typeface styles map; any other style value
            // returns null.
            when (style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
        }

        is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
        is ForegroundColorSpan -> SpanStyle(color = Color(foregroundColor))
        else -> null
    }
}
