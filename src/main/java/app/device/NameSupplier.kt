package app.device

import java.util.Locale

/**
 * Supplies [text] with its first letter title-cased when [kind] is 0; for any other [kind],
 * a warning about the unsupported HTTP method named by [text].
 */
class NameSupplier(private val text: String, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Only the first character changes: "samsung" becomes "Samsung", and empty text stays
            // empty. The fixed locale keeps the result independent of device settings.
            0 -> text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
            else -> String.format(
                Locale.US,
                "Unsupported HTTP method %s reported by OkHttp instrumentation, using GET instead",
                *arrayOf(text)
            )
        }
    }
}
