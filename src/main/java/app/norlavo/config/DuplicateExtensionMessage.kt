/*
 * Builds the duplicate-extension log text, always naming MaterialExtensionSupport and formatted
 * with Locale.US.
 */
package app.norlavo.config

import java.util.Locale

internal class DuplicateExtensionMessage :
    () -> String {
    override fun invoke(): String {
        return String.format(
            Locale.US,
            "Attempting to add support twice for the same extension %s. The duplicate will be ignored.",
            "MaterialExtensionSupport"
        )
    }
}
